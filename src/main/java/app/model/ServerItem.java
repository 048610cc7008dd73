/*
 * Display model for a server built from a ServerDto: it copies name, ping and country, then
 * derives countryName by mapping a few English country names to localized labels and keeps any
 * unmatched country unchanged. The entry list starts empty for callers to fill, and the static
 * selected ids are shared by every instance.
 */
package app.model;

import app.api.response.ServerDto;

import java.util.ArrayList;
import java.util.List;

public class ServerItem {
    public String name;
    public List<ServerEntry> entries;
    public String country;
    public String countryName;
    /**
     * Static, so one selection is shared across all ServerItem objects rather than stored per
     * server.
     */
    public static int selectedCountryId;
    public static int selectedServerId;
    public int ping;


    public ServerItem(ServerDto server) {
        String cc = server.countryCode;
        this.name = server.name;
        this.ping = server.ping;

        this.country = server.country;
        // country must be non-null, since calling equals on it throws NullPointerException; only
        // the two spellings listed per country match, so "GERMANY" falls through to the default
        // branch.
        if (country.equals("Germany") || country.equals("germany")) {
            countryName = "آلمان";
        } else if (country.equals("finland") || country.equals("Finland")) {
            countryName = "فنلاند";
        } else if (country.equals("France") || country.equals("france")) {
            countryName = "فرانسه";
        } else if (country.equals("Netherlands") || country.equals("netherlands")) {
            countryName = "هلند";
        } else if (country.equals("Sweden") || country.equals("sweden")) {
            countryName = "سوئد";
        } else if (country.equals("United Kingdom\u064e") || country.equals("united kingdom") || country.startsWith("United K") || country.endsWith("Kingdom")) {
            countryName = "انگلیس";
        } else {
            this.countryName = country;
        }

        this.entries = new ArrayList<>();
    }

}
