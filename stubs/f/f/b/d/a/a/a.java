// Stand-in for Play Core AppUpdateInfo (not the real library): base type of the answer to an update check.
package f.f.b.d.a.a;

import android.app.PendingIntent;

public abstract class a {
    /** The intent that starts an update of the given kind, or null if that update is not possible. */
    public abstract PendingIntent a(c options);
}
