/*
 * Shows the settings screen. onCreate inflates the layout, passes the view_fa container to
 * SettingsPanel with this activity as its StatusTag, and sets the version label. finish picks a
 * slide-out direction by language, and showDialog opens the help dialog after removing any earlier
 * one tagged "dialog".
 */
package com.lannodor.vpn.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lannodor.vpn.R;

import app.menu.SettingsPanel;
import app.contract.tag.StatusTag;
import app.ui.select.HelpDialogFragment;
import app.config.AppConfig;
import app.enums.Language;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SettingActivity extends AppCompatActivity implements StatusTag {

    public View viewFa;


    @Override
    public void finish() {
        // The exit animation is set after super.finish() so it applies to this closing transition:
        // Farsi slides out to the right, other languages to the left.
        super.finish();
        if (AppConfig.getInstance().language == Language.Farsi) {
            overridePendingTransition(0, R.anim.slide_out_right);
        } else {
            overridePendingTransition(0, R.anim.slide_out_left);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        viewFa = findViewById(R.id.view_fa);
        // The panel is created only for its setup work; no reference to it is kept.
        new SettingsPanel(this, viewFa, this);

        TextView versionTv = findViewById(R.id.version);

        // The label ends with a zero-width joiner, which is invisible on screen.
        versionTv.setText("v 1.1.5\u200D");
    }

    public void showDialog() {
        // Create the fragment and show it as a dialog.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        // Removing the old fragment in the same transaction means repeated calls show only one
        // dialog.
        if (prev != null) {
            ft.remove(prev);
        }
        DialogFragment newFragment = new HelpDialogFragment();
        newFragment.setCancelable(true);
        newFragment.show(ft, "dialog");
    }


}
