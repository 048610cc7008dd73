/*
 * Drives connect, disconnect and the service's start errors through MainActivity and
 * V2rayVpnService under Robolectric, with the per-uid counters of TrafficStats replaced by two
 * static fields that the tests set. tapConnect starts the app, makes the system ask for VPN
 * consent, answers it and returns the service intent the activity then asks for. runService hands
 * that intent to a built service, so its create and start command run as Android would run them.
 * Broadcasts from either side are read back from the application shadow and filtered by action.
 * Assertions read static fields of MainActivity and ServerItem, so they see whatever state the app
 * last left there.
 */
package com.lannodor.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.lannodor.vpn.Activities.MainActivity;
import com.lannodor.vpn.Services.V2rayVpnService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowVpnService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.enums.ConnectionState;
import app.model.ServerItem;
import app.splash.ServerNameSetter;

/**
 * Connect, the VPN service and disconnect, from the home screen after startup.
 */
@Config(shadows = ConnectTest.DeviceTrafficStats.class)
public class ConnectTest extends AppTestBase {

    /**
     * Per-uid byte counts for this app, as a device reports them.
     */
    @Implements(TrafficStats.class)
    public static class DeviceTrafficStats {
        /**
         * Static so a test can set them before the service starts and raise them between clock
         * steps, and the service reads the new values on its next poll.
         */
        static long tx, rx;

        @Implementation
        protected static long getUidTxBytes(int uid) {
            // Any uid but this process's gets -1, the value TrafficStats uses for unsupported, so
            // only the app's own traffic is ever counted.
            return uid == Process.myUid() ? tx : -1;
        }

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return uid == Process.myUid() ? rx : -1;
        }
    }

    private static final Gson GSON = new Gson();

    private MainActivity main;

    /**
     * Starts the app and taps connect; the system asks for VPN consent (as on first use) and the
     * user answers. Returns the service start the app asked for, or null.
     */
    private Intent tapConnect(int answer) {
        // Setting this as the prepare result makes VpnService.prepare return a non-null intent, so
        // the app must start the consent screen for a result and wait for the answer, as on first
        // use.
        Intent consent = new Intent().setClassName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog");
        ShadowVpnService.setPrepareResult(consent);
        main = startApp();
        // frames come with the clock, as on a device, rather than straight through
        ShadowChoreographer.setPaused(true);
        main.findViewById(R.id.clickArea).performClick();
        // The click fetches the server config in the background, so the test waits for vpnConfig
        // before it delivers the consent answer to the activity.
        runUntil(() -> MainActivity.vpnConfig != null);
        shadowOf(main).receiveResult(consent, answer, null);
        // With RESULT_CANCELED the app starts nothing, so this returns null, which
        // refusedVpnConsentLeavesNotConnected relies on.
        return shadowOf(main).getNextStartedService();
    }

    /**
     * Runs the service as Android would with the intent.
     */
    private static V2rayVpnService runService(Intent intent) {
        // Flags 0 and start id 1; get returns the live service, so tests can inspect its core
        // after onStartCommand has run.
        return Robolectric.buildService(V2rayVpnService.class, intent).create().startCommand(0, 1).get();
    }

    /**
     * Collects every broadcast the application has sent so far with this action, in send order, so
     * counts add up over the whole test.
     */
    private static List<Intent> broadcasts(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> action.equals(i.getAction())).collect(Collectors.toList());
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock forward and runs every task that falls due, such as the
        // service's once-a-second traffic report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The outbounds the data file gives the server.
     */
    private static JsonElement outboundsOf(int serverId) throws IOException {
        JsonObject data = GSON.fromJson(Files.readString(Paths.get("stubs/apistub/api-data.json")), JsonObject.class);
        for (JsonElement country : data.getAsJsonArray("countries")) {
            for (JsonElement s : country.getAsJsonObject().getAsJsonArray("servers")) {
                if (s.getAsJsonObject().get("id").getAsInt() == serverId) {
                    return s.getAsJsonObject().getAsJsonObject("config").get("outbounds");
                }
            }
        }
        // An id found in no country fails the test here instead of comparing the config against
        // null.
        throw new AssertionError("no server " + serverId);
    }

    @Test
    public void connectFetchesConfigOnceAndStartsService() throws IOException {
        Intent intent = tapConnect(Activity.RESULT_OK);

        int serverId = ServerItem.selectedServerId;
        // Exactly one request for the selected server's path shows that the consent round trip did
        // not fetch the config a second time.
        assertEquals(1, server.requests.stream().filter(("GET /api/servers/" + serverId)::equals).count());
        assertEquals(V2rayVpnService.class.getName(), intent.getComponent().getClassName());
        JsonObject config = GSON.fromJson(intent.getStringExtra("config"), JsonObject.class);
        JsonObject socks = config.getAsJsonArray("inbounds").get(0).getAsJsonObject();
        assertEquals("socks", socks.get("protocol").getAsString());
        assertEquals(1080, socks.get("port").getAsInt());
        // the proxy answers this device alone, not others on the network
        assertEquals("127.0.0.1", socks.get("listen").getAsString());
        // The app adds its own local socks inbound but passes the server's outbounds through
        // unchanged.
        assertEquals(outboundsOf(serverId), config.get("outbounds"));
        // The service has not run yet, so the app has only reached CONNECTING.
        assertEquals(ConnectionState.CONNECTING, MainActivity.connectionState);
    }

    @Test
    public void serviceRunsCoreAndReportsTrafficEachSecond() {
        // Non-zero counters at start show that the service subtracts a baseline: the first report
        // says 3000, not 13000.
        DeviceTrafficStats.tx = 10_000;
        DeviceTrafficStats.rx = 20_000;
        V2rayVpnService service = runService(tapConnect(Activity.RESULT_OK));
        assertTrue(service.core.isRunning());
        runUntil(() -> MainActivity.connectionState == ConnectionState.CONNECTED);
        assertEquals(1, broadcasts("vpn_started").size());
        // Point count before the clock moves; the last assertion only needs the chart to have
        // grown.
        int points = main.statusView.connectionPanel.downloadPoints.size();

        DeviceTrafficStats.tx += 3000;
        DeviceTrafficStats.rx += 5000;
        idle(1);
        DeviceTrafficStats.tx += 1000;
        DeviceTrafficStats.rx += 2000;
        idle(1);

        List<Intent> stats = broadcasts("vpn_stats");
        assertEquals(2, stats.size());
        // Baseline tx 10000 and rx 20000; after the first second tx is 13000, so the rate is 3000
        // and the total 3000, with rx at 5000 and 5000. After the next second tx is 14000, so the
        // rate is 1000 and the total 4000, with rx at 2000 and 7000.
        assertEquals("3000 5000 3000 5000", extras(stats.get(0)));
        assertEquals("1000 2000 4000 7000", extras(stats.get(1)));
        // MainActivity keeps the last report's tx rate and rx total, so these match the second
        // broadcast.
        assertEquals(1000.0, MainActivity.txRate, 0);
        assertEquals(7000.0, MainActivity.rxTotal, 0);
        assertTrue(main.statusView.connectionPanel.downloadPoints.size() > points);
    }

    /**
     * The connect button's views that are shown.
     */
    private List<Integer> shownLoadingViews() {
        return Stream.of(R.id.loading1, R.id.loading2, R.id.loading3, R.id.loading4)
                .filter(id -> main.findViewById(id).getVisibility() == View.VISIBLE).collect(Collectors.toList());
    }

    private static String extras(Intent i) {
        return i.getStringExtra("tx") + " " + i.getStringExtra("rx") + " "
                + i.getStringExtra("txTotal") + " " + i.getStringExtra("rxTotal");
    }

    @Test
    public void tapWhileConnectedStopsServiceAndDisconnects() {
        V2rayVpnService service = runService(tapConnect(Activity.RESULT_OK));
        runUntil(() -> MainActivity.connectionState == ConnectionState.CONNECTED);
        // the connecting view hands over when its animation repeats
        runUntil(() -> shownLoadingViews().equals(List.of(R.id.loading2)));
        LottieAnimationView connected = main.findViewById(R.id.loading2);
        // the tap comes mid-loop, so the connected view repeats while disconnecting
        runUntil(() -> connected.getProgress() >= 0.5f);

        // While connected, the tap sends a stop_vpn broadcast; the service, not the activity, then
        // stops the core.
        main.findViewById(R.id.clickArea).performClick();
        assertEquals(1, broadcasts("stop_vpn").size());
        runUntil(() -> MainActivity.connectionState == ConnectionState.DISCONNECTING);
        // When stop_vpn arrives, the service stops its core, broadcasts vpn_stopped and calls
        // stopSelf.
        assertFalse(service.core.isRunning());
        assertEquals(1, broadcasts("vpn_stopped").size());
        assertTrue(shadowOf(service).isStoppedBySelf());
        runUntil(() -> shownLoadingViews().equals(List.of(R.id.loading3)));
        // DISCONNECTING lasts until the clock moves on; one more second brings NOTCONNECTED.
        idle(1);
        assertEquals(ConnectionState.NOTCONNECTED, MainActivity.connectionState);
        runUntil(() -> shownLoadingViews().equals(List.of(R.id.loading4)));
    }

    @Test
    public void refusedVpnConsentLeavesNotConnected() {
        // Refusing consent starts no service and leaves the state unchanged.
        assertNull(tapConnect(Activity.RESULT_CANCELED));
        assertEquals(ConnectionState.NOTCONNECTED, MainActivity.connectionState);
        // one view at a time: the connecting view hands over to the idle one
        runUntil(() -> shownLoadingViews().equals(List.of(R.id.loading4)));
    }

    @Test
    public void comingBackFromTheBannerAdKeepsTheVpnUp() {
        V2rayVpnService service = runService(tapConnect(Activity.RESULT_OK));
        runUntil(() -> MainActivity.connectionState == ConnectionState.CONNECTED);
        AdView banner = main.findViewById(R.id.mAdView);
        // Calls the banner's close callback directly; the second of idle lets any delayed reaction
        // run, and none may stop the VPN.
        banner.getAdListener().onAdClosed();
        idle(1);
        assertTrue(broadcasts("stop_vpn").isEmpty());
        assertTrue(service.core.isRunning());
        assertEquals(ConnectionState.CONNECTED, MainActivity.connectionState);
    }

    @Test
    public void configOfAServerNoLongerListedIsDropped() {
        main = startApp();
        // The id -1 is not among the listed servers, so the config handed to setName is discarded
        // and vpnConfig stays null.
        new ServerNameSetter(main, -1).setName("{\"outbounds\": []}");
        assertNull(MainActivity.vpnConfig);
        assertEquals(ConnectionState.NOTCONNECTED, MainActivity.connectionState);
    }

    @Test
    public void rotatedHomeScreenNoLongerHearsTheServiceOrEvents() {
        startApp();
        // A second MainActivity is built by hand so it can be recreated; the instance before
        // recreate is the one that gets destroyed.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity old = home.get();
        home.recreate();
        // The destroyed instance must have unregistered both its broadcast receiver and its
        // EventBus subscription.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("vpn_started")).contains(old.vpnStatusReceiver));
        assertFalse(EventBus.getDefault().isRegistered(old));
    }

    @Test
    public void configTheCoreCannotParseGivesStartErrorAndStops() {
        // Truncated JSON, sent straight to the service without the connect tap, so only the core's
        // parsing path is exercised.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), V2rayVpnService.class)
                .putExtra("config", "{\"inbounds\": [");
        V2rayVpnService service = runService(intent);

        assertFalse(service.core.isRunning());
        // A parse failure gives one vpn_start_err broadcast, no vpn_started, and the service stops
        // itself.
        assertEquals(1, broadcasts("vpn_start_err").size());
        assertTrue(broadcasts("vpn_started").isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
