package com.lannodor.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.lannodor.vpn.Activities.MainActivity;
import com.lannodor.vpn.Activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import apistub.ApiServer;
import app.config.AppConfig;
import app.model.ServerItem;
import app.vpn.core.config.Session;
import app.vpn.core.storage.PrefsStore;

/**
 * Startup: from the launcher through the API to the main screen, and the startup's error paths.
 */
public class StartupTest extends AppTestBase {

    private static String storedToken() {
        // The token is kept in the app's preferences under this key; null means no token has been
        // stored.
        return PrefsStore.getPrefs(org.robolectric.RuntimeEnvironment.getApplication()).getString("PREFF_ACCESS_TOKEN", null);
    }

    @Test
    public void startupLoadsCountriesAndServersAndOpensMain() {
        MainActivity main = startApp();

        assertEquals(3, AppConfig.getInstance().serverItems.size());
        for (ServerItem country : AppConfig.getInstance().serverItems) {
            assertEquals(3, country.entries.size());
        }
        assertNotNull(storedToken());
        assertNotNull(Session.getInstance().userInfo.id);
        // the last country's first server is selected
        assertEquals(3, ServerItem.selectedCountryId);
        assertEquals(301, ServerItem.selectedServerId);
        assertEquals("Finland", ((TextView) main.findViewById(R.id.txt_serverName)).getText().toString());
    }

    @Test
    public void staleTokenIsClearedAndTheFlowRecovers() {
        startApp();
        String firstToken = storedToken();
        // a new process with a token the server no longer accepts
        PrefsStore.setAccessToken(org.robolectric.RuntimeEnvironment.getApplication(), "stale");
        // Clears the singleton and the request log so the second start begins fresh and its
        // requests are counted alone.
        AppConfig.instance = null;
        server.requests.clear();

        startApp();

        // Countries is requested twice: once with the rejected token and again after a new token
        // is fetched.
        assertEquals(2, Collections.frequency(server.requests, "GET /api/countries"));
        assertTrue(server.requests.contains("POST /api/token"));
        assertNotEquals("stale", storedToken());
        assertNotEquals(firstToken, storedToken());
        assertEquals(3, AppConfig.getInstance().serverItems.size());
    }

    @Test
    public void serverDownShowsConnectionErrorAndTryAgainStartsOver() throws Exception {
        // The port is kept so the server can be restarted where the splash still points.
        int port = server.port();
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();

        runUntil(() -> ShadowDialog.getLatestDialog() != null, Duration.ZERO);
        // The splash retries 32 times before it shows the error dialog.
        assertEquals(32, splash.retryCount);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Connection Error", ((TextView) dialog.findViewById(R.id.text_tittle_show_dialog)).getText().toString());
        Button tryAgain = dialog.findViewById(R.id.save_Btn_show_dialog);
        assertEquals("Try again", tryAgain.getText().toString());

        server = ApiServer.start(port, "stubs/apistub/api-data.json");
        tryAgain.performClick();

        assertFalse(dialog.isShowing());
        runUntil(() -> splash.readyToProceed, Duration.ZERO);
        // A successful start resets the retry count to zero.
        assertEquals(0, splash.retryCount);
        assertEquals(3, AppConfig.getInstance().serverItems.size());
    }
}
