package app.menu;

import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;

import app.config.AppConfig;
import app.contract.MenuListener;
import app.enums.Theme;

/**
 * Switches the app theme from the jelly toggle and redraws the side menu to match.
 */
public class ThemeToggleListener implements JellyToggleButton.OnStateChangeListener {


    private final SideMenu presenter;

    public ThemeToggleListener(SideMenu presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onStateChange(float process, State state, JellyToggleButton jtb) {

        // only react once the toggle has settled on one side
        if (process == 1f || process == 0f) {
            // The left side selects the light theme, any other state the dark one.
            if (state == State.LEFT){
                AppConfig.getInstance().setTheme(Theme.light,presenter.context);
            } else {
                AppConfig.getInstance().setTheme(Theme.dark,presenter.context);
            }
            // The menu is redrawn before the host is notified; the context has to implement
            // MenuListener or the cast throws.
            presenter.updateLayout();
            ((MenuListener) presenter.context).refreshHome();
        }
    }
}
