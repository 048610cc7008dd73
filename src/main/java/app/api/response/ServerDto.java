package app.api.response;

/**
 * A country: name is its flag image address and ping its id.
 */
public class ServerDto {
    public String countryCode;
    public String name;
    /**
     * Primitive, so a missing key leaves 0, which cannot be told from id 0.
     */
    public int ping;
    public String country;
}
