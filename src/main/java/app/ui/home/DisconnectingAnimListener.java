package app.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * When the disconnecting animation starts, its view is the only one of the four shown.
 */
public class DisconnectingAnimListener extends AnimatorListenerAdapter {
    public final LoadingAnimator holder;

    public DisconnectingAnimListener(LoadingAnimator holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        holder.loading3.setVisibility(View.VISIBLE);
        holder.loading1.setVisibility(View.GONE);
        holder.loading2.setVisibility(View.GONE);
        holder.loading4.setVisibility(View.GONE);
    }
}
