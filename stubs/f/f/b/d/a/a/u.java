// Stand-in for Play Core AppUpdateInfo implementation (not the real library): update availability plus the intents to start an update.
package f.f.b.d.a.a;

import android.app.PendingIntent;

public class u extends a {
    /** Update availability: 1 = no update, 2 = update available. */
    public final int c;

    private final PendingIntent flexibleIntent;
    private final PendingIntent immediateIntent;

    public u(int availability, PendingIntent flexibleIntent, PendingIntent immediateIntent) {
        this.c = availability;
        this.flexibleIntent = flexibleIntent;
        this.immediateIntent = immediateIntent;
    }

    @Override
    public PendingIntent a(c options) {
        if (this.c != 2) {
            return null;
        }
        return options.type == 0 ? flexibleIntent : immediateIntent;
    }

    @Override
    public String toString() {
        return "AppUpdateInfo{availability=" + c + "}";
    }
}
