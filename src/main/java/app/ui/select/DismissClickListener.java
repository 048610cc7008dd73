/*
 * Click handler that, when a callback is set, casts it to SplashActivity.RetryCallback, resets
 * that activity's retryCount to zero and calls checkAppState, then dismisses the dialog either
 * way.
 */
package app.ui.select;

import android.app.Dialog;
import android.view.View;

import com.lannodor.vpn.Activities.SplashActivity;

public class DismissClickListener implements View.OnClickListener {
    public final DialogCallback callback;
    public final Dialog dialog;

    public DismissClickListener(ListenerHost host, DialogCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DialogCallback callback = this.callback;
        if (callback != null) {
            // A callback of any other DialogCallback type throws ClassCastException here.
            SplashActivity activity = ((SplashActivity.RetryCallback) callback).outer;
            activity.retryCount = 0;
            activity.checkAppState();
        }
        dialog.dismiss();
    }
}
