/*
 * Handles a click by finishing the settings activity held as the panel's callback, then clears
 * that callback so later clicks find nothing to finish.
 */
package app.menu;

import android.view.View;

import com.lannodor.vpn.Activities.SettingActivity;

public class CloseSettingsListener implements View.OnClickListener {

    public final SettingsPanel host;

    public CloseSettingsListener(SettingsPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {

        if (host.callback != null) {
            ((SettingActivity) host.callback).finish();
        }
        host.callback = null;
    }
}
