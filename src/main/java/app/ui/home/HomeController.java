/*
 * Builds and refreshes the home screen from its parts: wave view, connect-button animator, traffic
 * panel, top bar, detail card and premium banner. refreshAll creates each part on its first call
 * and afterwards only refreshes it, so the constructor builds everything and later calls re-apply
 * theme and language. setConnectionState plays connect-button animations chosen from the previous
 * and new state, then calls animateState, which feeds WaveView and TrafficGraph fixed values or
 * live MainActivity rates through a self-restarting one-second CountDownTimer. wavesView and
 * connectionPanel must exist before animateState runs.
 */
package app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lannodor.vpn.Activities.MainActivity;
import com.lannodor.vpn.R;

import app.config.AppConfig;
import app.contract.tag.ConnectionTag;
import app.enums.ConnectionState;
import app.enums.Language;
import app.enums.Theme;

public class HomeController {

    public View rootView;

    public Context context;

    public Theme theme;
    public ConnectionTag host;
    public CountDownTimer countdownTimer;
    public LoadingAnimator connectButton;
    public ConnectionDetailHolder detailHolder;
    public TopBarView topBar;
    public PremiumBanner premiumBanner;
    public TrafficGraph connectionPanel;
    public WaveView wavesView;
    public LinearLayout menuContainer;

    public HomeController(Context context, View layout, ConnectionTag parent) {
        this.context = context;
        this.rootView = layout;
        this.host = parent;
        menuContainer = layout.findViewById(R.id.menuContainer);
        refreshAll(true);
    }

    /**
     * Same create-or-refresh step refreshAll does for the detail card, usable on its own.
     */
    public void refreshDetail() {
        if (detailHolder == null) {
            detailHolder = new ConnectionDetailHolder(context, rootView.findViewById(R.id.connection_detail_layout), host);
        } else {
            detailHolder.refresh();
        }
    }

    /**
     * The flag only matters once connectButton exists; the first call creates it whatever is
     * passed. A null Boolean throws on unboxing when that branch is reached.
     */
    public final void refreshAll(Boolean refreshConncetButton) {


        theme = AppConfig.getInstance().theme;
        //WAVES LAYOUT
        if (this.wavesView == null) {
            // Created before connectionPanel because the animateState call below uses wavesView.
            this.wavesView = new WaveView(context, rootView);
        } else {
            wavesView.refresh();
        }
        //CONNECT BUTTON
        if (this.connectButton == null) {
            connectButton = new LoadingAnimator(context, rootView.findViewById(R.id.connection_button_layout));
        } else if (refreshConncetButton) {
            connectButton.setLanguageAnimations();

        }
        //CONNECTION PANEL

        if (this.connectionPanel == null) {
            connectionPanel = new TrafficGraph(context, rootView);
            // Only on first creation is the panel put into the NOTCONNECTED state; later refreshes
            // keep whatever state it is showing.
            animateState(ConnectionState.NOTCONNECTED);
        } else {
            connectionPanel.applyLanguageMargins();
        }
        //TOP BAR
        if (this.topBar == null) {
            topBar = new TopBarView(context, rootView.findViewById(R.id.home_top_bar), host);
        } else {
            topBar.refresh();
        }
        //DETAIL HOLDER
        if (detailHolder == null) {
            detailHolder = new ConnectionDetailHolder(context, rootView.findViewById(R.id.connection_detail_layout), host);
        } else {
            detailHolder.refresh();
        }
        //premium
        if (this.premiumBanner == null) {
            premiumBanner = new PremiumBanner(context, rootView.findViewById(R.id.get_premium_layout));
        } else {
            premiumBanner.refresh();
        }


//MENU LAYOUT LL
        if (menuContainer != null) {
            RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) menuContainer.getLayoutParams();
            // Farsi gets the 30sdp margin on the left, other languages on the right, mirroring the
            // menu side.
            if (AppConfig.getInstance().language == Language.Farsi) {

                rightParams.setMargins((int) context.getResources().getDimension(R.dimen._30sdp), 0, 0, 0);

            } else {

                rightParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen._30sdp), 0);
            }
            menuContainer.setLayoutParams(rightParams);
        }
        //BACKGROUND
        if (theme == Theme.light) {
            rootView.setBackgroundColor(context.getResources().getColor(R.color.background_light));
        } else {
            rootView.setBackgroundColor(context.getResources().getColor(R.color.background_dark));
        }


    }


    /**
     * Each branch cancels the running timer first, so at most one timer writes to the views at a
     * time.
     */
    public final void animateState(ConnectionState current) {
        if (current == ConnectionState.NOTCONNECTED) {
            if (countdownTimer != null)
                countdownTimer.cancel();
            wavesView.setViewport(0, 0);
            // NOTCONNECTED hands the panel fixed values while the waves are set to zero.
            connectionPanel.onStateChanged(current, 1075, 1050);
        } else if (current == ConnectionState.CONNECTING) {
            if (countdownTimer != null)
                countdownTimer.cancel();
            wavesView.setViewport(0, 0);
            connectionPanel.onStateChanged(current, 0, 0);

        } else if (current == ConnectionState.CONNECTED) {
            if (countdownTimer != null)
                countdownTimer.cancel();

            // Ticks every 1000 ms for 30000 ms; onFinish calls start again, so updates repeat
            // until the next animateState call cancels the timer.
            countdownTimer = new CountDownTimer(30000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    double up = MainActivity.txRate;
                    double down = MainActivity.rxRate;

                    // Rates are divided by 1000 before use, e.g. txRate 250000 becomes 250.0 for
                    // the waves and the panel.
                    float uP = (float) MainActivity.txRate / 1000;
                    float doWn = (float) MainActivity.rxRate / 1000;

                    wavesView.setViewport(uP, doWn);
                    connectionPanel.onStateChanged(current, uP, doWn);
                }

                @Override
                public void onFinish() {
                    start();
                }

            }.start();
        } else if (current == ConnectionState.DISCONNECTING) {
            if (countdownTimer != null)
                countdownTimer.cancel();
            countdownTimer = new CountDownTimer(30000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Constant 500 for both directions on every tick while disconnecting.
                    wavesView.setViewport(500, 500);
                    connectionPanel.onStateChanged(current, (float) 500, (float) 500);
                }

                @Override
                public void onFinish() {
                    start();
                }

            }.start();

        }
    }

    /**
     * The previous state is read before being overwritten so NOTCONNECTED arriving straight from
     * CONNECTING can take its own path.
     */
    public void setConnectionState(ConnectionState current) {
        ConnectionState last = connectButton.state;
        connectButton.state = current;
        if (current == ConnectionState.CONNECTING) {
            connectButton.showFirstLoading();
            connectButton.loading1.setVisibility(View.VISIBLE);
            connectButton.loading1.playAnimation();
            connectButton.loading1.addAnimatorListener(new ConnectingAnimListener(connectButton));
        } else if (current == ConnectionState.CONNECTED) {
          connectButton.loading2.playAnimation();
          connectButton.loading2.addAnimatorListener(new ConnectedAnimListener(connectButton));
        } else if (current == ConnectionState.DISCONNECTING) {
            connectButton.loading3.playAnimation();
            connectButton.loading3.addAnimatorListener(new DisconnectingAnimListener(connectButton));

        } else if (current == ConnectionState.NOTCONNECTED && last == ConnectionState.CONNECTING) {
            // Coming straight from CONNECTING, loading2 is reset to the start and
            // ShowContentRunnable is posted to the UI thread instead of playing loading4.
            connectButton.loading2.setProgress(0.0f);
            ((Activity) (connectButton.context)).runOnUiThread(new ShowContentRunnable(connectButton));

        } else if (current == ConnectionState.NOTCONNECTED) {
           connectButton.loading4.playAnimation();
           connectButton.loading4.addAnimatorListener(new IdleAnimListener(connectButton));

        }
        // Runs after the button update for every state so the waves and panel follow the same
        // state.
        animateState(current);

    }

}
