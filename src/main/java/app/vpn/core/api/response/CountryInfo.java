package app.vpn.core.api.response;

import java.util.List;

import app.api.response.ServerEntryDto;

/**
 * One country's servers; freeCount is the country's id.
 */
public class CountryInfo {
    /**
     * Primitive, so if the key is absent it stays 0.
     */
    public int freeCount;
    public List<ServerEntryDto> servers;
}
