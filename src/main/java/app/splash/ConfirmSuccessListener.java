/*
 * Reacts to the app update info. When an update is available it starts the flexible flow if that
 * is allowed, otherwise the immediate flow if that is allowed, and records which one in
 * progressState. In every other case, including a launch that throws, it continues startup through
 * retryCheck.
 */
package app.splash;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.lannodor.vpn.Activities.SplashActivity;

public class ConfirmSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final SplashActivity activity;

    public ConfirmSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Flexible is checked first, so when both types are allowed the flexible flow wins.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // The request codes 1616 and 2525 tell the two flows apart in the result delivered
                // back to the activity.
                activity.updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 1616);
                // progressState is set only after the launch call returns without throwing, so a
                // failed launch leaves it unchanged.
                activity.progressState = 0;
            } catch (IntentSender.SendIntentException intentSender) {
                intentSender.printStackTrace();
                SplashActivity.retryCheck(activity);
            }
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                activity.updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 2525);
                activity.progressState = 1;
            } catch (IntentSender.SendIntentException intentSender) {
                intentSender.printStackTrace();
                SplashActivity.retryCheck(activity);
            }

        } else {
            SplashActivity.retryCheck(activity);
        }
    }
}
