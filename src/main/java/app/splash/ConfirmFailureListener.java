/*
 * When the update-info request fails, startup continues through SplashActivity.retryCheck, the
 * same path taken when no update is offered.
 */
package app.splash;

import com.google.android.gms.tasks.OnFailureListener;
import com.lannodor.vpn.Activities.SplashActivity;

public class ConfirmFailureListener implements OnFailureListener {
    public final SplashActivity activity;

    public ConfirmFailureListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(final Exception e) {
        SplashActivity.retryCheck(activity);
    }
}
