/*
 * Body of requestAccessToken: the token and the user's details.
 */
package app.vpn.core.api.response.auth;

import app.model.UserInfo;

public class AccessTokenResponse {
    public String token;
    public UserInfo user;
}
