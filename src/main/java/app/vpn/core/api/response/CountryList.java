/*
 * Body of requestCountries: the countries, each as a ServerDto.
 */
package app.vpn.core.api.response;

import java.util.List;

import app.api.response.ServerDto;

public class CountryList {
    public List<ServerDto> countries;
}
