/*
 * Reads and writes the app's settings in the private "app_prefs" file, which getPrefs opens on
 * each call.
 */
package app.vpn.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.enums.Language;

/**
 * The app's one SharedPreferences file.
 */
public class PrefsStore {

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void setAccessToken(Context context, String token) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        getPrefs(context).edit().putString("PREFF_ACCESS_TOKEN", token).apply();
    }

    /**
     * Null until a language has been stored.
     */
    public static Language getLanguage(Context context) {
        String language = getPrefs(context).getString("PREF_LANGUAGE", null);
        // valueOf throws IllegalArgumentException for a stored string that is not a Language name.
        return language == null ? null : Language.valueOf(language);
    }

    public static void setLanguage(Context context, Language language) {
        getPrefs(context).edit().putString("PREF_LANGUAGE", language.name()).apply();
    }
}
