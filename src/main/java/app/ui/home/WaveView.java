package app.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lannodor.vpn.R;

/**
 * Two waves at the bottom of the home screen whose heights follow the upload and download rates.
 */
public class WaveView {
    public Context context;
    public View upWave, downWave;

    public WaveView(Context context, View rootView) {
        this.context = context;
        upWave = rootView.findViewById(R.id.wave_up);
        downWave = rootView.findViewById(R.id.wave_down);
        // The colors are set in code, and refresh applies them again.
        refresh();
    }

    public void refresh() {
        upWave.setBackgroundColor(context.getResources().getColor(R.color.upload_color));
        downWave.setBackgroundColor(context.getResources().getColor(R.color.download_color));
    }

    /**
     * Rates in kB/s: each wave is 4sdp high at rest and grows by 1sdp per kB/s, up to 60sdp.
     */
    public void setViewport(float up, float down) {
        setHeight(upWave, up);
        setHeight(downWave, down);
    }

    private void setHeight(View wave, float rate) {
        ViewGroup.LayoutParams params = wave.getLayoutParams();
        // The cap applies after adding the 4sdp rest height. For example, 10 kB/s gives 14 times
        // _1sdp, and any rate of 56 kB/s or more gives 60. The cast cuts the result down to whole
        // pixels.
        params.height = (int) (context.getResources().getDimension(R.dimen._1sdp) * Math.min(4 + rate, 60));
        wave.setLayoutParams(params);
    }
}
