package app.api.response;

/**
 * A server of a country: ping is its id; free servers have enabled false.
 */
public class ServerEntryDto {
    public String label;
    public int ping;
    /**
     * Boxed, so a missing key leaves null rather than false.
     */
    public Boolean enabled;
}
