/*
 * Handles a click by asking the settings activity, held as the panel's callback, to show its
 * dialog; a click with no callback set is ignored.
 */
package app.menu;

import android.view.View;

import com.lannodor.vpn.Activities.SettingActivity;

import app.contract.tag.StatusTag;

public class RefreshSettingsListener implements View.OnClickListener {

    public final SettingsPanel host;

    public RefreshSettingsListener(SettingsPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The callback is read once into a local, so the null check and the cast act on the same
        // reference.
        StatusTag callback = host.callback;
        if (callback != null) {
            ((SettingActivity) callback).showDialog();
        }
    }
}
