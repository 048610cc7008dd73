/*
 * Kills the app's own process at once, with no lifecycle callbacks.
 */
package com.lannodor.vpn.Activities;

import android.os.Process;

public class AppExit {

    /**
     * Ends the app's process.
     */
    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
