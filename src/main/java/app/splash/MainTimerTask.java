/*
 * Timer task that marks the main screen as not connected; Timer runs tasks on its own background
 * thread, so it switches to the UI thread first.
 */
package app.splash;

import com.lannodor.vpn.Activities.MainActivity;

import java.util.TimerTask;

public class MainTimerTask extends TimerTask {
    public final MainActivity activity;

    public MainTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.setNotConnected(activity);
            }
        });
    }
}
