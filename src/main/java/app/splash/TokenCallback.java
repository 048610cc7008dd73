/*
 * Handles the access token response. On success it saves the token in PrefsStore, stores the
 * returned user in the Session singleton and lets the splash screen continue; on error it either
 * drops the token or counts a retry.
 */
package app.splash;

import com.lannodor.vpn.Activities.SplashActivity;

import app.api.ResultCallback;
import app.vpn.core.api.response.auth.AccessTokenResponse;
import app.vpn.core.config.Session;
import app.model.UserInfo;
import app.vpn.core.storage.PrefsStore;

public class TokenCallback implements ResultCallback {
    public final SplashActivity activity;
    /**
     * Second activity reference, used only to clear the stored token on a 422.
     */
    public final SplashActivity confirmActivity;

    public TokenCallback(SplashActivity activity, SplashActivity confirmActivity) {
        this.activity = activity;
        this.confirmActivity = confirmActivity;
    }

    @Override
    public void onSuccess(Object o) {
        AccessTokenResponse response = (AccessTokenResponse) o;
        PrefsStore.setAccessToken(activity, response.token);
        Session.getInstance().userInfo = response.user;
        UserInfo userInfo = Session.getInstance().userInfo;
        String phoneConfirm = userInfo.id;

        String emailConfirm = "email confirm = " + userInfo.email;

        String phoneConfirm1 = "phone confirm = " + userInfo.phone;

        SplashActivity.retryCheck(activity);
    }

    @Override
    public void onError(Integer i) {
        // On 422 three steps run in order: the stored token is set to null through
        // confirmActivity, retryCheck runs, then clearAccessToken runs; other codes increment
        // retryCount and re-run checkAppState.
        if (i == 422) {
            PrefsStore.setAccessToken(confirmActivity, null);
            SplashActivity.retryCheck(activity);
        }
        if (i == 422) {
            SplashActivity.clearAccessToken(activity);
        } else {
            ++activity.retryCount;
            activity.checkAppState();
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void onComplete() {

    }
}
