/*
 * Body of requestUuid: the uuid handed out by the server.
 */
package app.vpn.core.api.response.auth;

public class UuidResponse {
    public String uuid;
}
