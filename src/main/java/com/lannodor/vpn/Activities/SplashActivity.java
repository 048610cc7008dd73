/*
 * Runs the launch screen: it plays an intro animation, checks for an in-app update, and walks a
 * chain of network steps until the app has a stored identifier, an access token, a country list
 * and each country's servers. checkAppState is the single decision point: it reads stored
 * preferences and shared config, starts the next missing request, and the callbacks either move
 * the chain forward or increment retryCount and call checkAppState again. When the chain
 * completes, readyToProceed becomes true, and the looping loading animation opens MainActivity on
 * its next repeat. Update download progress reaches the screen through installStateListener, and
 * showUpgradeState offers the install.
 */
package com.lannodor.vpn.Activities;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.github.nikartm.button.FitButton;
import com.tanjiajun.widget.CircularArcProgressView;
import com.lannodor.vpn.R;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResultCallback;
import app.vpn.core.api.response.CountryInfo;
import app.vpn.core.api.response.CountryList;
import app.vpn.core.api.response.auth.AccessTokenResponse;
import app.vpn.core.api.response.auth.RegisterResponse;
import app.vpn.core.api.response.auth.UuidResponse;
import app.config.AppConfig;
import app.vpn.core.config.Session;
import app.ui.select.DialogCallback;
import app.ui.select.DismissClickListener;
import app.ui.select.ListenerHost;
import app.api.response.ServerEntryDto;
import app.model.ServerEntry;
import app.model.ServerItem;
import app.enums.Language;
import app.enums.Theme;
import app.splash.ConfirmFailureListener;
import app.splash.ConfirmSuccessListener;
import app.splash.CountriesCallback;
import app.splash.RegisterCallback;
import app.splash.TokenCallback;
import app.vpn.core.storage.PrefsStore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;


import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;

public class SplashActivity extends AppCompatActivity {
    public AppUpdateManager updateManager;
    public TextView installText, downloadingText;
    public FitButton lightButton;
    public RelativeLayout installLayout;
    /**
     * readyToProceed is set true only by checkAppState or fetchCountryInfo once all data is
     * present, and is read by the loading animation's listeners to decide when to leave this
     * screen.
     */
    public Boolean readyToProceed = false, flag;
    public com.tanjiajun.widget.CircularArcProgressView progressView;
    public int progressState;
    /**
     * Counts every failed request other than status 422 across the whole chain and is not reset in
     * this class; once it exceeds 31, checkAppState shows the error dialog instead of sending
     * another request.
     */
    public int retryCount = 0;
    /**
     * Cursor into AppConfig's serverItems for fetchCountryInfo; it advances by one after each
     * successful country reply.
     */
    public int countryIndex = 0;
    public LottieAnimationView innerAnimation, loadingAnimation;
    public InstallStateUpdatedListener installStateListener;

    /**
     * The Try again button's callback: DismissClickListener restarts the checks of outer.
     */
    public class RetryCallback implements DialogCallback {
        public final SplashActivity outer = SplashActivity.this;
    }

    {
        // Built in an instance initializer so the listener already exists when onCreate passes it
        // to registerListener.
        installStateListener = state -> {
            if (progressState == 0) {
                if (state.installStatus() == InstallStatus.DOWNLOADING) {
                    // Fraction of the download done, e.g. 5,000,000 of 20,000,000 bytes gives
                    // 0.25; float division means a zero total yields a non-finite value rather
                    // than an exception.
                    float percent = (state.bytesDownloaded() / (float) state.totalBytesToDownload());
                    // The first DOWNLOADING event reveals the progress widgets, which onCreate
                    // hides.
                    if (progressView.getVisibility() == View.GONE) {
                        downloadingText.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.VISIBLE);
                    }
                    progressView.setPercent(percent);
                }
                // A finished download switches the screen to the install prompt.
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    showUpgradeState();
                }

            }
        };
    }

    /**
     * Called on a 422 reply: drops the stored token and re-runs checkAppState, which then finds no
     * token and requests a fresh one.
     */
    public static void clearAccessToken(SplashActivity splashActivity) {
        PrefsStore.setAccessToken(splashActivity, null);
        SharedPreferences settings = PrefsStore.getPrefs(splashActivity);
        SharedPreferences.Editor editor = settings.edit();
        // Writing null through SharedPreferences.Editor removes the key, so the read of
        // PREFF_ACCESS_TOKEN in checkAppState returns null.
        editor.putString("PREFF_ACCESS_TOKEN", null);
        editor.apply();
        splashActivity.checkAppState();
    }

    public static void startRegistration(SplashActivity splashActivity) {
        splashActivity.generateUuid();
    }

    /**
     * Sends the register call with the stored uuid and app version; RegisterCallback handles the
     * reply.
     */
    public static void requestAccessToken(SplashActivity splashActivity) {
        ApiClient.getInstance(splashActivity);
        RegisterCallback registerCallback = new RegisterCallback(splashActivity);
        ApiService service = ApiClient.getApi(ApiClient.instance);
        String uuid = ApiClient.getUuid(ApiClient.instance);
        Call<RegisterResponse> call = service.register(uuid, ApiClient.getVersion(ApiClient.instance));
        ApiClient.enqueueRequest(ApiClient.instance, call, registerCallback);
    }

    public static void retryCheck(SplashActivity splashActivity) {
        splashActivity.checkAppState();
    }

    /**
     * First step of the chain: asks the server for a new uuid, stores it, then registers it
     * through requestAccessToken.
     */
    public final void generateUuid() {
        ApiClient.getInstance(this);
        ResultCallback callback = new ResultCallback() {
            @Override
            public void start() {

            }

            @Override
            public void onError(Integer status) {

                // A 422 reply clears the token and restarts the checks instead of counting as a
                // retry.
                if (status == 422) {
                    clearAccessToken(SplashActivity.this);
                } else {
                    retryCount++;
                    checkAppState();
                }
            }

            @Override
            public void onSuccess(Object result) {
                UuidResponse response = (UuidResponse) result;
                // Saved under PREF_NEW, so the next checkAppState skips this step and copies the
                // value into Session.
                PrefsStore.getPrefs(SplashActivity.this).edit().putString("PREF_NEW", response.uuid).apply();
                requestAccessToken(SplashActivity.this);
            }

            @Override
            public void onComplete() {

            }
        };
        ApiService service = ApiClient.getApi(ApiClient.instance);
        Call<UuidResponse> call = service.requestUuid(ApiClient.getVersion(ApiClient.instance));
        ApiClient.enqueueRequest(ApiClient.instance, call, callback);
    }

    /**
     * Fetches server lists one country at a time: each successful reply stores its servers,
     * advances countryIndex and calls this method again, so with three countries requests go out
     * for indices 0, 1 and 2, and at index 3 the chain ends.
     */
    public final void fetchCountryInfo() {
        if (countryIndex < AppConfig.getInstance().serverItems.size()) {
            // The item's ping field is passed to the API as the country id.
            int countryId = AppConfig.getInstance().serverItems.get(countryIndex).ping;
            ApiClient.getInstance(this);
            ResultCallback callback = new ResultCallback() {
                @Override
                public void start() {

                }

                @Override
                public void onError(Integer status) {
                    if (status == 422) {
                        clearAccessToken(SplashActivity.this);
                    } else {
                        retryCount++;
                        checkAppState();
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    CountryInfo response = (CountryInfo) result;
                    // These selections are overwritten for each country, so after the loop they
                    // hold the last reply's values; get(0) requires the reply to list at least one
                    // server.
                    ServerItem.selectedCountryId = response.freeCount;
                    ServerItem.selectedServerId = response.servers.get(0).ping;
                    for (ServerEntryDto dto : response.servers) {
                        // Each server is appended to the entries of the country at countryIndex.
                        AppConfig.getInstance().serverItems.get(countryIndex).entries.add(new ServerEntry(dto));
                    }
                    countryIndex++;
                    fetchCountryInfo();
                }

                @Override
                public void onComplete() {

                }
            };
            ApiService service = ApiClient.getApi(ApiClient.instance);
            String uuid = ApiClient.getUuid(ApiClient.instance);
            Call<CountryInfo> call = service.requestCountryInfo(countryId, uuid, ApiClient.getVersion(ApiClient.instance),
                    ApiClient.getAccessToken(ApiClient.instance));
            ApiClient.enqueueRequest(ApiClient.instance, call, callback);
        } else {
            // Every country has been fetched, so the loading animation may now leave the screen.
            readyToProceed = true;
        }
    }

    /**
     * Replaces the download progress with the install prompt; the button is looked up here because
     * it is only needed once a download has finished.
     */
    public final void showUpgradeState() {
        downloadingText.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        installLayout.setVisibility(View.VISIBLE);
        if (AppConfig.getInstance().language == Language.Farsi) {
            installText.setText("\u0628\u0631\u0627\u06cc \u0646\u0635\u0628 \u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f");
        } else {
            installText.setText("Click for upgrade");
        }
        installText.setVisibility(View.VISIBLE);
        lightButton = findViewById(R.id.fbtn_light);
        lightButton.setVisibility(View.VISIBLE);
        lightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks Play Core to install the downloaded update.
                updateManager.completeUpdate();
            }
        });
    }

    /**
     * Decides the next step from stored state, in order: uuid, access token, country list, servers
     * of the first country; each branch starts at most one request whose callback later returns
     * here.
     */
    public final void checkAppState() {
        String prefNew = null;

        // Too many failed requests: show a connection error dialog with a retry button
        if (retryCount > 31) {
            // RetryCallback is handed to DismissClickListener, so pressing the button closes the
            // dialog and starts the checks again.
            ListenerHost listenerHost = new ListenerHost();
            DialogCallback mapListener = new RetryCallback();
            Dialog dialog = new Dialog(this);
            if (AppConfig.getInstance().theme == Theme.dark) {
                dialog.setContentView(R.layout.update_layout);
            } else {
                dialog.setContentView(R.layout.update_layout_light);
            }
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            TextView title = dialog.findViewById(R.id.text_tittle_show_dialog);
            Button button = dialog.findViewById(R.id.save_Btn_show_dialog);

            if (AppConfig.getInstance().language == Language.Farsi) {
                title.setText("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637");
                button.setText("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f");
            } else {
                title.setText("Connection Error");
                button.setText("Try again");
            }

            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            button.setOnClickListener(new DismissClickListener(listenerHost, mapListener, dialog));
            // Not cancelable, so the dialog can only be left through the retry button.
            dialog.setCancelable(false);
            // The dialog is skipped while the activity is finishing, and any exception thrown by
            // show is ignored.
            if (!isFinishing()) {
                try {
                    dialog.show();
                } catch (Exception ex) {

                }
            }

            // Returning here keeps further requests from being sent while the dialog is up.
            return;
        }

        SharedPreferences pref = PrefsStore.getPrefs(this);
        prefNew = pref.getString("PREF_NEW", null);
        if (prefNew == null) {
            // No stored uuid yet, so the chain starts from the beginning.
            generateUuid();
        } else {
            Session.getInstance().uuid = prefNew;
            String accessToken = null;
            try {
                accessToken = PrefsStore.getPrefs(this).getString("PREFF_ACCESS_TOKEN", null);
            } catch (Exception ex) {

            }
            // Stored uuid but no token: TokenCallback receives the token reply.
            if (accessToken == null) {
                ApiClient.getInstance(this);
                TokenCallback tokenCallback = new TokenCallback(this, this);
                ApiService service = ApiClient.getApi(ApiClient.instance);
                String uuid = ApiClient.getUuid(ApiClient.instance);
                Call<AccessTokenResponse> call = service.requestAccessToken(uuid, ApiClient.getVersion(ApiClient.instance), 1);
                ApiClient.enqueueRequest(ApiClient.instance, call, tokenCallback);
            } else {
                // An empty server list means the countries have not been loaded in this process;
                // CountriesCallback handles the reply.
                if (AppConfig.getInstance().serverItems.size() == 0) {
                    ApiClient.getInstance(this);
                    CountriesCallback countriesCallback = new CountriesCallback(this);
                    ApiService service = ApiClient.getApi(ApiClient.instance);
                    String uuid = ApiClient.getUuid(ApiClient.instance);
                    Call<CountryList> call = service.requestCountries(uuid, ApiClient.getVersion(ApiClient.instance),
                            ApiClient.getAccessToken(ApiClient.instance));
                    ApiClient.enqueueRequest(ApiClient.instance, call, countriesCallback);
                } else {
                    // Only the first country's entries are checked to decide whether per-country
                    // server fetching is still needed.
                    if (AppConfig.getInstance().serverItems.get(0).entries.size() == 0) {
                        fetchCountryInfo();
                    } else {
                        readyToProceed = true;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // For request code 1616 a non-OK result re-runs the checks; for 2525 a non-OK result
        // closes the activity.
        if (requestCode == 1616) {
            if (resultCode != RESULT_OK) {
                checkAppState();
            }
        } else if (requestCode == 2525) {
            if (resultCode != RESULT_OK) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        TextView appVersionTextView = findViewById(R.id.appVersion);
        downloadingText = findViewById(R.id.txtDownloading);
        installLayout = findViewById(R.id.relInstall);
        installText = findViewById(R.id.txtIntall);
        installText.setVisibility(View.GONE);
        progressView = findViewById(R.id.capv_first);
        progressView.setVisibility(View.GONE);
        // The zero-width joiner at the end of the version text is not visible on screen.
        appVersionTextView.setText("Version 1.1.5\u200D");
        final Calendar calendarCurrentDate = Calendar.getInstance();
        int hour = calendarCurrentDate.get(Calendar.HOUR_OF_DAY);
        // Light theme from 08:00 through 19:59, e.g. hour 7 gives dark, hour 19 light, hour 20
        // dark.
        boolean isLightModification = hour > 7 && hour <= 19;

        if (isLightModification) {
            AppConfig.getInstance().setTheme(Theme.light, this);
        } else {
            AppConfig.getInstance().setTheme(Theme.dark, this);
        }

        // Language is detected only when none is stored, by comparing the default locale's display
        // name with two fixed names.
        if (PrefsStore.getLanguage(this) == null) {
            if (Locale.getDefault().getDisplayLanguage().equals("Farsi") || Locale.getDefault().getDisplayLanguage().equals("\u0641\u0627\u0631\u0633\u06cc")) {
                PrefsStore.setLanguage(this, Language.Farsi);
            } else {
                PrefsStore.setLanguage(this, Language.English);
            }
        }

        AppConfig.getInstance().setLanguage(PrefsStore.getLanguage(this), this);

        innerAnimation = findViewById(R.id.inner);
        loadingAnimation = findViewById(R.id.loading);

        int loginCounter = 0;
        try {
            loginCounter = PrefsStore.getPrefs(this).getInt("PREF_LOGIN_COUNTER", 0);
        } catch (Exception ex) {

        }
        // Incremented and saved on every creation of this activity.
        loginCounter++;
        SharedPreferences sharedPref = PrefsStore.getPrefs(this);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("PREF_LOGIN_COUNTER", loginCounter);
        editor.apply();
        innerAnimation.playAnimation();
        if (AppConfig.getInstance().language == Language.Farsi) {
            downloadingText.setText("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0631\u062f\u0646 ");
        } else {
            downloadingText.setText("Downloading . . .");
        }

        downloadingText.setVisibility(View.GONE);

        updateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = updateManager.getAppUpdateInfo();
        // The install listener is registered before the update-info listeners are attached, so
        // progress from a download started by them is not missed.
        updateManager.registerListener(installStateListener);
        // Both listeners run on the main thread, where they may change views.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ConfirmSuccessListener(SplashActivity.this));
        appUpdateInfoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ConfirmFailureListener(SplashActivity.this));

        innerAnimation.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the intro ends, the loading animation takes its place.
                innerAnimation.setVisibility(View.GONE);
                loadingAnimation.setVisibility(View.VISIBLE);
                loadingAnimation.playAnimation();
                innerAnimation.cancelAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        loadingAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // If the data is ready by the time the loading animation ends, it is only stopped
                // here; leaving the screen happens in onAnimationRepeat.
                if (readyToProceed) {
                    loadingAnimation.cancelAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // readyToProceed is checked on each loop of the loading animation, so MainActivity
                // opens at the first repeat after the data chain finishes.
                if (readyToProceed) {
                    loadingAnimation.cancelAnimation();
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    // The new screen slides in from the right while this one holds, and finish
                    // removes the splash from the back stack.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
                    finish();
                }
            }
        });
    }
}
