/*
 * Languages the UI switches between; PrefsStore stores the chosen one by name.
 */
package app.enums;

public enum Language {
    Farsi, English
}
