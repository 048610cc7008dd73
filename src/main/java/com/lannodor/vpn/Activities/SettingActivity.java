package com.lannodor.vpn.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannodor.vpn.R;

import app.menu.SettingsPanel;
import app.contract.tag.StatusTag;
import app.ui.select.HelpDialogFragment;
import app.config.AppConfig;
import app.enums.Language;

import h.b.k.h_2;
import h.l.d.q;
import h.l.d.x;

public class SettingActivity extends h_2 implements StatusTag {

    public View viewFa;


    @Override
    public void finish() {
        super.finish();
        if (AppConfig.getConfig().language == Language.Farsi) {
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
        new SettingsPanel(this, viewFa, this);

        TextView versionTv = findViewById(R.id.version);

        versionTv.setText("v 1.1.5\u200D");
    }

    public void showDialog() {
        // Create the fragment and show it as a dialog.
        q fm = q();
        x ft = new h.l.d.a(fm);
        Fragment prev = q().G("dialog");
        if (prev != null) {
            ft.f(prev);
        }
        h.l.d.b newFragment = new HelpDialogFragment();
        newFragment.r0(true);
        newFragment.t0(ft, "dialog");
    }


}
