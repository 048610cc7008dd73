package app.contract;

/**
 * What the side menu asks of the home screen.
 */
public interface MenuListener {
    void openAccount();

    void openSettings();

    /**
     * Takes a boxed Boolean, so a null value is possible.
     */
    void closeMenu(Boolean animate);

    void share();

    void refreshHome();
}
