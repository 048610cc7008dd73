/*
 * Wraps MainActivity.setConnected in a Runnable so the connected update can be handed to code that
 * runs Runnables.
 */
package app.splash;

import com.lannodor.vpn.Activities.MainActivity;

public class MainUpdateRunnable implements Runnable {
    public final MainActivity activity;

    public MainUpdateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.setConnected(activity);
    }
}
