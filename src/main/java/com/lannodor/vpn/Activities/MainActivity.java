/*
 * Runs the main screen of a VPN client. It keeps one static connection state, turns taps on the
 * connect area into connect or stop requests, and shows broadcasts from the VPN service on the
 * home view. connect finds the selected server entry and fetches its config from the API when the
 * entry has none; otherwise it builds a JSON config with a local SOCKS inbound, asks the system
 * for VPN permission, and then onActivityResult starts V2rayVpnService with that config. Stopping
 * sends a "stop_vpn" broadcast, and the service's "vpn_started", "vpn_stopped" and "vpn_stats"
 * broadcasts come back through vpnStatusReceiver. The activity also shows interstitial ads before
 * connecting, closes the menu fragment, shows the help dialog, opens other screens and handles a
 * double-back exit.
 */
package com.lannodor.vpn.Activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lannodor.vpn.R;
import com.lannodor.vpn.Services.V2rayVpnService;

import app.splash.MainTimerTask;
import app.splash.MainRedrawRunnable;
import app.splash.MainUpdateRunnable;
import app.splash.ServerNameSetter;
import app.ui.home.HomeController;
import app.ui.select.FragmentHolder;
import app.ui.select.HelpDialogFragment;
import app.contract.Navigator;
import app.contract.MenuListener;
import app.contract.tag.ConnectionTag;
import app.model.ServerEntry;
import app.model.ServerItem;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.config.AppConfig;
import app.enums.ConnectionState;
import app.enums.Language;
import app.events.ConnectEvent;
import app.events.PlanSelectedEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements Navigator, ConnectionTag, MenuListener {

    public HomeController statusView;
    /**
     * Static, so the static helpers (connect, setConnected, setDisconnecting) and the click
     * handler all read and write the same value; onCreate resets it to NOTCONNECTED.
     */
    public static ConnectionState connectionState;
    /**
     * JSON built by connect and passed as the "config" extra in onActivityResult; it keeps the
     * value from the last successful build.
     */
    public static String vpnConfig = null;
    /**
     * Both rates are overwritten on every "vpn_stats" broadcast from its "tx" and "rx" string
     * extras.
     */
    public static double txRate = 0.0;
    public static double rxRate = 0.0;

    /**
     * Filled from the "rxTotal" extra of each "vpn_stats" broadcast.
     */
    public static double rxTotal = 0.0;

    /**
     * Filled from the "txTotal" extra of each "vpn_stats" broadcast.
     */
    public static double txTotal = 0.0;

    public FragmentHolder fragmentHolder;

    /**
     * Registered in onCreate for three actions and unregistered in onDestroy. "vpn_started" marks
     * the UI connected, while "vpn_stopped" shows the disconnecting state before a delayed redraw.
     */
    public BroadcastReceiver vpnStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String cmd = intent.getAction();
            // The switch on the action string needs a non-null action, and intents matched by the
            // action filters in onCreate always carry one.
            switch (cmd) {
                case "vpn_started":
                    setConnected(MainActivity.this);
                    break;
                case "vpn_stopped":
                    setDisconnecting(MainActivity.this);
                    break;
                case "vpn_start_err":
                    break;
                case "vpn_stats":
                    String tx = intent.getStringExtra("tx");
                    String rx = intent.getStringExtra("rx");
                    // Each extra must be present and numeric: "12.5" parses to 12.5, but a missing
                    // extra makes parseDouble throw NullPointerException and text that is not a
                    // number throws NumberFormatException.
                    MainActivity.txRate = Double.parseDouble(tx);
                    MainActivity.rxRate = Double.parseDouble(rx);
                    MainActivity.txTotal = Double.parseDouble(intent.getStringExtra("txTotal"));
                    MainActivity.rxTotal = Double.parseDouble(intent.getStringExtra("rxTotal"));
                    break;
            }
        }
    };


    /**
     * Set true by the first interstitial's onAdLoaded and reset when that ad fails or closes; the
     * connect tap checks it together with isLoaded().
     */
    public Boolean adLoaded = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        statusView = new HomeController(this, findViewById(R.id.rootView), this);
        connectionState = ConnectionState.NOTCONNECTED;
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // A failed registration is only printed, and setup continues without event delivery; the
        // matching unregister is in onDestroy.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        AdView mAdView;
        mAdView = findViewById(R.id.mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        InterstitialAd mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // When the service is already running, for example after the activity is recreated, the UI
        // goes to CONNECTING and MainUpdateRunnable is posted rather than starting a second
        // connection.
        if (isVpnServiceRunning()) {
            connectAfterDelay();
        }


        // The review flow is requested on every onCreate; the result is handled on the main thread
        // by onReviewInfoReady.
        ReviewManager manager = new FakeReviewManager(this);
        Task<ReviewInfo> task = manager.requestReviewFlow();
        // The review info is handled once the task completes.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, taskValue -> onReviewInfoReady(manager, taskValue));

        // With this ad loaded, a connect tap shows the ad first and the actual connect happens
        // only after the ad is dismissed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adLoaded = false;
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // The ad is reloaded after connect so the next connect tap can show it again.
                adLoaded = false;
                connect(MainActivity.this);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Closing the second interstitial stops the VPN through the same broadcast the
                // stop tap uses, then preloads that ad again.
                stopVpn(MainActivity.this);
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
            }
        });

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Returning from the banner's opened content preloads the second interstitial.
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
            }
        });
        // This starts the first interstitial load; onAdLoaded then sets adLoaded.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        findViewById(R.id.clickArea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only NOTCONNECTED and CONNECTED react to taps. Taps during CONNECTING or
                // DISCONNECTING are ignored, so a start cannot be issued twice while one is
                // pending.
                if (connectionState == ConnectionState.NOTCONNECTED) {
                    if (adLoaded || mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        connect(MainActivity.this);
                    }
                } else if (connectionState == ConnectionState.CONNECTED) {
                    stopVpn(MainActivity.this);
                }
            }
        });
        findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any tap on the root view closes the menu fragment with its slide animation.
                hideMenu(MainActivity.this, Boolean.TRUE);
            }
        });

        findViewById(R.id.fbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Removing an earlier "dialog" fragment in the same transaction keeps at most one
                // help dialog showing; show() commits the transaction.
                Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                // Create and show the dialog.
                DialogFragment newFragment = new HelpDialogFragment();
                newFragment.setCancelable(true);
                newFragment.show(ft, "dialog");
            }
        });

        // Each call adds one action for the same receiver object, and the single
        // unregisterReceiver in onDestroy removes all three.
        registerReceiver(vpnStatusReceiver, new IntentFilter("vpn_stopped"));
        registerReceiver(vpnStatusReceiver, new IntentFilter("vpn_started"));
        registerReceiver(vpnStatusReceiver, new IntentFilter("vpn_stats"));
    }

    /**
     * Only a successful request stores reviewInfo and launches the flow; a failed request is
     * ignored without any message.
     */
    public void onReviewInfoReady(ReviewManager manager, Task<ReviewInfo> task) {

        if (task.isSuccessful()) {
            reviewInfo = task.getResult();
            Task<Void> flowTask = manager.launchReviewFlow(this, reviewInfo);
            // Nothing to do once the review flow finishes.
            flowTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, result -> {
            });
        }
    }

    public ReviewInfo reviewInfo;

    /**
     * A ConnectEvent posted on the bus opens the same help dialog as the fbtn button, on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectEvent event) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // Create and show the dialog.
        DialogFragment newFragment = new HelpDialogFragment();
        newFragment.setCancelable(true);
        newFragment.show(ft, "dialog");
    }

    /**
     * Shows CONNECTING at once, then runs MainUpdateRunnable 50 ms later on the current thread's
     * looper.
     */
    public final void connectAfterDelay() {

        connectionState = ConnectionState.CONNECTING;
        statusView.setConnectionState(connectionState);

        Handler mHandler = new Handler();
        mHandler.postDelayed(new MainUpdateRunnable(this), 50);
    }

    public static void connect(MainActivity activity) {

        // Both ids come from static fields on ServerItem, so connect always uses the latest
        // selection made anywhere in the app.
        int countryId = ServerItem.selectedCountryId;
        int serverId = ServerItem.selectedServerId;
        ServerItem serverItem = AppConfig.getInstance().getServer(countryId);
        ServerEntry serverEntry = null;
        for (int i = 0; i < serverItem.entries.size(); i++) {
            // The entry is matched by comparing its ping field with the selected server id; with
            // entries whose ping is 3 and 7 and a serverId of 7, the second entry is chosen.
            if (serverItem.entries.get(i).ping == serverId) {
                serverEntry = (serverItem.entries.get(i));
                break;
            }
        }
        // With no matching entry, connect returns without changing the state or the UI.
        if (serverEntry == null) return;
        if (serverEntry.label == null) {
            // The server's config is not known yet, so it is requested first.
            ApiClient.Holder holder = ApiClient.getInstance(activity).holder;
            ServerNameSetter serverNameSetter = new ServerNameSetter(activity, serverId);
            ApiService apiService = ApiClient.getApi(ApiClient.instance);
            String uuid = ApiClient.getUuid(ApiClient.instance);
            apiService.getServer(serverId, uuid, ApiClient.getVersion(ApiClient.instance), ApiClient.getAccessToken(ApiClient.instance))
                    .enqueue(new ResponseCallback(holder, serverNameSetter));
            return;
        }
        // Prepend the local SOCKS inbound to the server's config.
        vpnConfig = "{\n" +
                "\"inbounds\": [\n" +
                "{\n" +
                "\"port\": 1080,\n" +
                "\"listen\": \"127.0.0.1\",\n" +
                "\"protocol\": \"socks\",\n" +
                "\"tag\": \"socks\",\n" +
                "\"settings\": {\n" +
                "\"udp\": false\n" +
                "},\n" +
                "\"sniffing\": {\n" +
                "\"enabled\": false,\n" +
                "\"destOverride\": [\"http\", \"tls\"]\n" +
                "},\n" +
                "\"domainOverride\": [\n" +
                "\"http\",\n" +
                "\"tls\"\n" +
                "]\n" +
                "}],\n" + serverEntry.label.substring(1);

        // The config above drops the first character of label with substring(1), so label must be
        // a non-empty JSON object whose opening brace is replaced by the inbounds block. For
        // example, {"outbounds":[...]} becomes {"inbounds":[{...}], "outbounds":[...]}.
        if (vpnConfig == null) {
            // In this branch a Crashlytics exception is recorded, CONNECTING is shown, and
            // MainTimerTask is scheduled to run after 5000 ms.
            FirebaseCrashlytics.getInstance().recordException(new Throwable("config_is_null"));
            try {
                connectionState = ConnectionState.CONNECTING;
                activity.statusView.setConnectionState(connectionState);
                Timer timer2 = new Timer();
                timer2.schedule(new MainTimerTask(activity), 5000);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        } else {
            connectionState = ConnectionState.CONNECTING;
            activity.statusView.setConnectionState(connectionState);
            // prepare returns an intent when the user has not yet granted VPN permission; that
            // consent screen reports back through onActivityResult with request code 1.
            Intent intent = VpnService.prepare(activity);
            if (intent != null) {
                activity.startActivityForResult(intent, 1);
            } else {
                // Permission is already held, so onActivityResult is called directly with
                // RESULT_OK and the service is started along the same path.
                activity.onActivityResult(1, Activity.RESULT_OK, null);
            }
        }
    }

    public static void stopVpn(MainActivity activity) {
        // Nothing changes here; the UI moves to DISCONNECTING only when the service answers with
        // "vpn_stopped".
        Intent intent = new Intent("stop_vpn");
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK starts the service with the current
        // vpnConfig. Cancelling the consent screen returns the UI to NOTCONNECTED.
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this, V2rayVpnService.class);
            intent.putExtra("config", vpnConfig);
            this.startService(intent);
        } else {
            connectionState = ConnectionState.NOTCONNECTED;
            statusView.setConnectionState(connectionState);
        }
    }

    public boolean exitPending = false;

    @Override
    public void onBackPressed() {
        if (exitPending)
            AppExit.exit();
        else {
            exitPending = true;
            if (AppConfig.getInstance().language == Language.Farsi) {
                Toast.makeText(this, "برای خروج دوباره روی دکمه بازگشت کلیک کنید", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Press back twice to close application", Toast.LENGTH_SHORT).show();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    public void openAccount() {
        this.startActivity(new Intent(this, AccountActivity.class));
        if (AppConfig.getInstance().language == Language.Farsi) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
        }
    }

    @Override
    public void openSettings() {
        this.startActivity(new Intent(this, SettingActivity.class));
        if (AppConfig.getInstance().language == Language.Farsi) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
        }
    }

    @Override
    public void share() {
        shareApp();
    }

    /**
     * Sends the fixed text through the system chooser so the user picks the target app.
     */
    public final void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Xtra Vpn , Best Vpn app i ever used, download from : www.app-download.example/app/download.apk ";
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    @Override
    public void refreshHome() {
        // The null check covers a call that arrives before onCreate has built the home view.
        if (statusView != null)
            statusView.refreshAll(true);
    }

    @Override
    public void closeMenu(Boolean isAnimationEnabled) {
        removeMenuFragment(isAnimationEnabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlanSelectedEvent event) {
        Intent intent = new Intent(this, BuyActivity.class);
        intent.putExtra("planId", event.plan.id);
        intent.putExtra("isRecharge", false);
        this.startActivity(intent);
        if (AppConfig.getInstance().language == Language.Farsi) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
        }
    }

    public static void hideMenu(MainActivity mainActivity, Boolean isAnimationEnabled) {
        mainActivity.removeMenuFragment(isAnimationEnabled);
    }

    /**
     * Nothing happens when no fragment is tagged "MENU". isAnimationEnabled is unboxed, so it must
     * not be null; when it is true, the exit slide direction follows the language.
     */
    public final void removeMenuFragment(Boolean isAnimationEnabled) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) return;
        Fragment fragment = fragmentManager.findFragmentByTag("MENU");
        if (fragment == null) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (isAnimationEnabled) {
            if (AppConfig.getInstance().language == Language.Farsi) {
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
            } else {
                ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        }
        ft.remove(fragment);
        ft.commit();
    }


    /**
     * Called by vpnStatusReceiver on "vpn_started"; it writes the shared static state and then
     * redraws the home view.
     */
    public static void setConnected(MainActivity mainActivity) {
        MainActivity.connectionState = ConnectionState.CONNECTED;
        mainActivity.statusView.setConnectionState(MainActivity.connectionState);
    }

    public static void setNotConnected(MainActivity mainActivity) {
        mainActivity.connectionState = ConnectionState.NOTCONNECTED;
        mainActivity.statusView.setConnectionState(mainActivity.connectionState);

    }

    /**
     * Shows DISCONNECTING right away and posts MainRedrawRunnable 1000 ms later.
     */
    public static void setDisconnecting(MainActivity mainActivity) {
        mainActivity.connectionState = ConnectionState.DISCONNECTING;
        Handler mHandler = new Handler();
        mainActivity.statusView.setConnectionState(mainActivity.connectionState);
        mHandler.postDelayed(new MainRedrawRunnable(mainActivity), 1000);
    }

    public final boolean isVpnServiceRunning() {

        // The running services are scanned for V2rayVpnService by class name, and the first match
        // returns true. getRunningServices still lists the caller's own services, which is all
        // this check needs.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (V2rayVpnService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        // Refreshing on every resume updates the home view with any state changes made while
        // another screen was in front.
        super.onResume();
        if (statusView != null) {
            statusView.refreshAll(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Both registrations from onCreate are undone before the activity is destroyed, so no
        // broadcast or bus event reaches this instance afterwards.
        unregisterReceiver(vpnStatusReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
