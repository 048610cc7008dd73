/*
 * Process-wide app state reached through a lazily created singleton: the chosen language and
 * theme, the country list other screens read, and the protocol choices. Only the language is also
 * persisted, through PrefsStore.
 */
package app.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.enums.Language;
import app.enums.Theme;
import app.model.ProtocolItem;
import app.model.ServerItem;
import app.vpn.core.storage.PrefsStore;

/**
 * Process-wide settings and the countries loaded at startup.
 */
public class AppConfig {
    /**
     * Reset to null by tests so that the next getInstance builds fresh defaults.
     */
    public static AppConfig instance;

    public Language language = Language.English;
    public Theme theme = Theme.light;
    public List<ServerItem> serverItems = new ArrayList<>();
    /**
     * The protocols the picker offers; never empty, id 0 first.
     */
    public List<ProtocolItem> protocolItems = Arrays.asList(
            new ProtocolItem(0, "Auto"), new ProtocolItem(1, "VMess"), new ProtocolItem(2, "VLESS"));
    public String appId = "com.lannodor.vpn";

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * The country whose ping is the given id, or null.
     */
    public ServerItem getServer(int id) {
        // Linear scan that returns the first item whose ping matches; an empty list or no match
        // gives null.
        for (ServerItem item : serverItems) {
            if (item.ping == id) {
                return item;
            }
        }
        return null;
    }

    public void setLanguage(Language language, Context context) {
        this.language = language;
        PrefsStore.setLanguage(context, language);
    }

    public void setTheme(Theme theme, Context context) {
        // Only the field changes; unlike setLanguage, nothing is persisted.
        this.theme = theme;
    }
}
