/*
 * Handles the registration response for the splash screen. Success clears the activity flag and
 * re-runs checkAppState; an error either restarts registration and clears the token, or counts a
 * retry and requests a new access token.
 */
package app.splash;

import com.lannodor.vpn.Activities.SplashActivity;

import app.api.ResultCallback;
import app.vpn.core.api.response.auth.RegisterResponse;

public class RegisterCallback implements ResultCallback {
    public final SplashActivity activity;

    public RegisterCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        RegisterResponse response = (RegisterResponse) o;
        activity.flag = false;
        activity.checkAppState();
    }

    @Override
    public void onError(Integer i) {
        // A 422 runs startRegistration and then clearAccessToken, in that order; any other code
        // takes the retry branch instead.
        if (i == 422) {
            SplashActivity.startRegistration(activity);
        }
        if (i == 422) {
            SplashActivity.clearAccessToken(activity);
        } else {
            activity.retryCount++;
            SplashActivity.requestAccessToken(activity);
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void onComplete() {

    }
}
