package com.lannodor.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;


import com.lannodor.vpn.Activities.AccountActivity;
import com.lannodor.vpn.Activities.BuyActivity;
import com.lannodor.vpn.Activities.MainActivity;
import com.lannodor.vpn.Activities.SettingActivity;
import com.lannodor.vpn.Activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfig;
import app.enums.Theme;

/**
 * Each screen opens with its layout, views and resources.
 */
public class ScreensTest extends AppTestBase {

    @Test
    public void splashShowsVersionAndPicksThemeByHour() {
        setLocalHour(10);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Version 1.1.5\u200D", ((TextView) splash.findViewById(R.id.appVersion)).getText().toString());
        assertEquals(Theme.light, AppConfig.getInstance().theme);

        setLocalHour(21);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(Theme.dark, AppConfig.getInstance().theme);
    }

    @Test
    public void eachActivityOpensWithItsViews() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.statusView.detailHolder);
        assertNotNull(main.findViewById(R.id.clickArea));
        assertNotNull(main.findViewById(R.id.line));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("v 1.1.5\u200D", ((TextView) setting.findViewById(R.id.version)).getText().toString());
        assertNotNull(setting.findViewById(R.id.languageSpinnerFa));

        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals(account.getString(R.string.account_en), ((TextView) account.findViewById(R.id.title)).getText().toString());

        Intent buy = new Intent(RuntimeEnvironment.getApplication(), BuyActivity.class).putExtra("planId", 1);
        BuyActivity checkout = Robolectric.buildActivity(BuyActivity.class, buy).setup().get();
        assertTrue(((TextView) checkout.findViewById(R.id.title)).getText().toString().contains("1 Month"));
    }
}
