// Stand-in for Play Core AppUpdateManager (not the real library): checks for, starts and completes in-app updates.
package f.f.b.d.a.a;

import android.app.Activity;
import android.content.IntentSender;

public interface b {
    /** Installs a downloaded update. */
    f.f.b.d.a.i.r<Void> a();

    /** Checks whether an update is available. */
    f.f.b.d.a.i.r<a> b();

    /** Registers a listener for install-state changes. */
    void c(f.f.b.d.a.d.c listener);

    /** Starts the update flow of the given type; false if that update is not possible. */
    boolean d(a info, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException;
}
