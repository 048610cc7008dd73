/*
 * Handles a click by asking the settings activity held as the panel's callback to show its dialog,
 * doing nothing when no callback is set.
 */
package app.menu;

import android.view.View;

import com.lannodor.vpn.Activities.SettingActivity;

import app.contract.tag.StatusTag;

public class ReloadSettingsListener implements View.OnClickListener {

    public final SettingsPanel host;

    public ReloadSettingsListener(SettingsPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        StatusTag statusTag = host.callback;
        if (statusTag != null) ((SettingActivity) statusTag).showDialog();
    }
}
