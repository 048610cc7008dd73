/*
 * User account fields, delivered in AccessTokenResponse and held by Session.
 */
package app.model;

public class UserInfo {
    public String id;
    public String email;
    public String phone;
}
