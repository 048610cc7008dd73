package app.vpn.core.api.response.auth;

/**
 * The answer to the register call.
 */
public class RegisterResponse {
    /**
     * Null when the response has no uuid key.
     */
    public String uuid;
}
