/*
 * Light or dark UI theme; PremiumBanner picks its colours from it.
 */
package app.enums;

public enum Theme {
    light, dark
}
