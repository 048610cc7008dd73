/*
 * Checks the home screen's texts and background for language and time-of-day theme, the share
 * button's chooser, and the back-twice exit. startAt sets the local hour before startApp because
 * the splash picks the theme from it, and the language is stored in PrefsStore before start for
 * the same reason. The back tests move the main looper's clock between presses to land inside or
 * outside the two-second window.
 */
package com.lannodor.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.lannodor.vpn.Activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.enums.Language;
import app.vpn.core.storage.PrefsStore;

/**
 * The home screen, share and the back-twice exit.
 */
public class HomeTest extends AppTestBase {
    /** Starts the app at the given local hour (the splash picks the theme by it). */
    static MainActivity startAt(int hour) {
        // Must run before startApp: the splash reads the hour once, while it picks the theme.
        setLocalHour(hour);
        return startApp();
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static int background(MainActivity main) {
        // The cast assumes the root's background is a plain colour, which is how the theme is
        // applied here.
        return ((ColorDrawable) main.findViewById(R.id.rootView).getBackground()).getColor();
    }

    @Test
    public void homeShowsSelectionInEnglishAndLightTheme() {
        // Hour 10 gives the light theme, and English is used when no language has been stored.
        MainActivity main = startAt(10);
        assertEquals("Server", text(main, R.id.serverTitle));
        assertEquals("Finland", text(main, R.id.txt_serverName));
        assertEquals("Protocol", text(main, R.id.protocolTitle));
        assertEquals("Auto", text(main, R.id.txt_selected_protocol));
        assertEquals("Get Premium", text(main, R.id.txt_get_premium));
        assertEquals(main.getColor(R.color.background_light), background(main));
    }

    @Test
    public void homeInFarsiAndDarkTheme() {
        // Stored before start, since the splash and home screen read the language as they build.
        PrefsStore.setLanguage(RuntimeEnvironment.getApplication(), Language.Farsi);
        // Hour 21 gives the dark theme.
        MainActivity main = startAt(21);
        assertEquals("سرور", text(main, R.id.serverTitle));
        assertEquals("فنلاند", text(main, R.id.txt_serverName));
        assertEquals("پروتکل", text(main, R.id.protocolTitle));
        assertEquals(main.getString(R.string.get_premium_fa), text(main, R.id.txt_get_premium));
        assertEquals(main.getColor(R.color.background_dark), background(main));
    }

    @Test
    public void shareOpensAChooserWithTheShareText() {
        MainActivity main = startApp();
        main.findViewById(R.id.forwardApp).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Best Vpn app"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = startApp();
        main.onBackPressed();
        // 1500 ms lies within the two-second window, so the second press kills the process.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backOnceOrTooSlowlyOnlyShowsTheToast() {
        MainActivity main = startApp();
        main.onBackPressed();
        assertEquals("Press back twice to close application", ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the window, so the second press counts as a new first press and shows
        // the toast again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        // One toast per press; neither press exits.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
