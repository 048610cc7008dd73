package com.lannodor.vpn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lannodor.vpn.Activities.MainActivity;
import com.lannodor.vpn.Activities.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import app.api.ApiClient;
import app.api.ApiConfig;
import app.config.AppConfig;
import app.model.ProtocolItem;
import app.model.ServerItem;
import app.vpn.core.config.Session;

/**
 * Starts the API stand-in for each test, points the app at it and resets the app's statics, as a
 * fresh process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static {
        // The runtime names itself as Android's does, so Retrofit delivers on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected ApiServer server;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void startServer() throws IOException {
        // Port 0 gives each test a free port; baseUrl is known only after the start.
        server = ApiServer.start(0, "stubs/apistub/api-data.json");
        // Read through ApiConfig.baseUrl() on every call.
        System.setProperty("app.api.baseUrl", server.baseUrl());
        // Resets every static to the value a fresh process starts with; any static left out
        // carries state over from the previous test.
        ApiClient.instance = null;
        ApiConfig.retrofitBuilder = null;
        AppConfig.instance = null;
        Session.instance = null;
        ServerItem.selectedCountryId = 0;
        ServerItem.selectedServerId = 0;
        ProtocolItem.selectedId = 0;
        MainActivity.vpnConfig = null;
        // Android installs the manifest's providers before the app runs
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
        // setLocalHour changes the default zone, so it is put back after every test.
        TimeZone.setDefault(zone);
    }

    /**
     * Moves the default time zone so that the local hour is the given one now.
     */
    public static void setLocalHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Example: UTC hour 22 and wanted hour 3 give floorMod(-7, 24) = 17, minus 12 = 5, so
        // GMT+5, where it is 3. Offsets always fall in -12..+11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", Math.floorMod(hour - utcHour + 12, 24) - 12)));
    }

    /**
     * Runs the main looper, moving the clock by step each round (zero: only what is due runs), and
     * gives the network threads time, until the condition holds.
     */
    public static void runUntil(BooleanSupplier condition, Duration step) {
        // At most 500 rounds of at least 20 ms of real sleep, about 10 s, before the assertion
        // fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails the test if the condition never held.
        assertTrue(condition.getAsBoolean());
    }

    public static void runUntil(BooleanSupplier condition) {
        runUntil(condition, Duration.ofMillis(100));
    }

    /**
     * Launches SplashActivity as the launcher does and opens the MainActivity it starts.
     */
    public static MainActivity startApp() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class)
                .create().start().resume();
        SplashActivity splash = controller.get();
        // Robolectric runs animations through as soon as the window shows, and plays an endless
        // one only twice; so the window, with the loading loop whose repeats open the main
        // screen, shows once the API calls are through.
        runUntil(() -> splash.readyToProceed, Duration.ZERO);
        controller.visible();
        // The repeats of the splash's loading loop start MainActivity, which happens only once the
        // window is visible.
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The intent the splash started is passed on, so MainActivity gets its extras.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
