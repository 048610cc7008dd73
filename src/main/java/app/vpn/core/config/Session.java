/*
 * Lazily created process-wide holder of the current uuid and user info; tests reset instance to
 * null.
 */
package app.vpn.core.config;

import app.model.UserInfo;

public class Session {
    public static Session instance;

    public String uuid;
    public UserInfo userInfo;

    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }
}
