package app.splash;

import android.content.IntentSender;

import com.lannodor.vpn.Activities.SplashActivity;

import f.f.b.d.a.a.a;
import f.f.b.d.a.a.u;
import f.f.b.d.a.i.c;

public class ConfirmSuccessListener implements c {
    public final SplashActivity activity;

    public ConfirmSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Update type 0 is tried before type 1, so when both are allowed only request code 1616 is
     * used.
     */
    @Override
    public void onSuccess(Object object) {
        a appUpdateInfo = (a) object;
        u info = (u) appUpdateInfo;
        if (info.c == 2 && appUpdateInfo.a(f.f.b.d.a.a.c.a(0)) != null) {
            try {
                activity.updateManager.d(appUpdateInfo, 0, activity, 1616);
                // progressState is only set if the update flow launched without throwing.
                activity.progressState = 0;
            } catch (IntentSender.SendIntentException intentSender) {
                intentSender.printStackTrace();
                SplashActivity.retryCheck(activity);
            }
        } else if (info.c == 2 && appUpdateInfo.a(f.f.b.d.a.a.c.a(1)) != null) {
            try {
                activity.updateManager.d(appUpdateInfo, 1, activity, 2525);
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
