/*
 * Keeps four Lottie views in one layout, one per connection state, and switches which of them is
 * visible. The constructor loads the Farsi or English animation set into them and shows only
 * loading1. After that, the caller sets the public state field, and handOver swaps views when the
 * view whose animation just finished no longer matches that state.
 */
package app.ui.home;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.lannodor.vpn.R;

import app.config.AppConfig;
import app.enums.ConnectionState;
import app.enums.Language;

public class LoadingAnimator {
    public LottieAnimationView loading1, loading2, loading3, loading4;
    public Context context;
    public ConnectionState state;


    public LoadingAnimator(Context context, View view) {
        loading1 = view.findViewById(R.id.loading1);
        loading2 = view.findViewById(R.id.loading2);
        loading3 = view.findViewById(R.id.loading3);
        loading4 = view.findViewById(R.id.loading4);
        this.context = context;
        setLanguageAnimations();
        showFirstLoading();
    }

    /**
     * Reads the language at call time, so calling it again reloads all four views; any language
     * other than Farsi gets the English files.
     */
    public void setLanguageAnimations() {

        Language language = AppConfig.getInstance().language;
        if (language == Language.Farsi) {
            loading1.setAnimation(R.raw.anim_1_fa);
            loading2.setAnimation(R.raw.anim_2_fa);
            loading3.setAnimation(R.raw.anim_3_fa);
            loading4.setAnimation(R.raw.anim_4_fa);
        } else {
            loading1.setAnimation(R.raw.anim_1_en);
            loading2.setAnimation(R.raw.anim_2_en);
            loading3.setAnimation(R.raw.anim_3_en);
            loading4.setAnimation(R.raw.anim_4_en);
        }
    }

    public final void showFirstLoading() {
        loading1.setVisibility(View.VISIBLE);
        loading2.setVisibility(View.GONE);
        loading3.setVisibility(View.GONE);
        loading4.setVisibility(View.GONE);
    }

    /**
     * Called when the animation of own's view repeats or ends: once the state has moved on, that
     * view gives way to the current state's view, where Lottie then plays what was asked for it.
     */
    public void handOver(ConnectionState own) {
        // While the state still equals own, own's view stays visible.
        if (state != own) {
            viewOf(own).setVisibility(View.GONE);
            viewOf(state).setVisibility(View.VISIBLE);
        }
    }

    /**
     * CONNECTING, CONNECTED and DISCONNECTING each map to their own view; every other state, such
     * as NOTCONNECTED, falls through to loading4.
     */
    public LottieAnimationView viewOf(ConnectionState current) {
        switch (current) {
            case CONNECTING:
                return loading1;
            case CONNECTED:
                return loading2;
            case DISCONNECTING:
                return loading3;
            default:
                return loading4;
        }
    }
}
