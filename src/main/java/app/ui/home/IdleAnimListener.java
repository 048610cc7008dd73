package app.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.enums.ConnectionState;

/**
 * When the idle animation starts, its view is the only one of the four shown; when it repeats
 * or ends after the state has moved on, it hands over to the view of the new state.
 */
public class IdleAnimListener extends AnimatorListenerAdapter {
    public final LoadingAnimator holder;

    public IdleAnimListener(LoadingAnimator holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Shows loading4 and hides the other three explicitly, so exactly one view is visible
        // whatever showed before.
        holder.loading4.setVisibility(View.VISIBLE);
        holder.loading1.setVisibility(View.GONE);
        holder.loading2.setVisibility(View.GONE);
        holder.loading3.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Fires once per cycle of a looping animation, so a state change is picked up within a
        // cycle.
        holder.handOver(ConnectionState.NOTCONNECTED);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Same hand-over when the animation stops instead of repeating.
        holder.handOver(ConnectionState.NOTCONNECTED);
    }
}
