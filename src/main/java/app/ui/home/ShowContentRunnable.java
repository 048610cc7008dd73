/*
 * When run, switches a LoadingAnimator from loading2 back to loading1 and leaves loading3 and
 * loading4 as they are.
 */
package app.ui.home;

import android.view.View;

public class ShowContentRunnable implements Runnable {
    public final LoadingAnimator holder;

    public ShowContentRunnable(LoadingAnimator holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.loading2.setVisibility(View.GONE);
        holder.loading1.setVisibility(View.VISIBLE);
    }
}
