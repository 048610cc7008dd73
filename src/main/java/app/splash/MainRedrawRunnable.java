/*
 * Wraps MainActivity.setNotConnected in a Runnable so the not-connected update can be handed to
 * code that runs Runnables.
 */
package app.splash;

import com.lannodor.vpn.Activities.MainActivity;

public class MainRedrawRunnable implements Runnable {
    public final MainActivity activity;

    public MainRedrawRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.setNotConnected(activity);
    }
}
