package app.splash;

import com.lannodor.vpn.Activities.SplashActivity;

import f.f.b.d.a.i.b;

public class ConfirmFailureListener implements b {
    public final SplashActivity activity;

    public ConfirmFailureListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final Exception e) {
        SplashActivity.retryCheck(activity);
    }
}
