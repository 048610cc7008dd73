// Stand-in for Play Core's update manager implementation (not the real library): reports a set availability, no update by default.
package f.f.b.d.a.a;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import f.f.b.b.h.a.bn1;

public class LocalUpdateManager implements b {
    /** Availability the next update check reports: 1 = no update (default), 2 = update available. */
    public static int nextAvailability = 1;

    private final Context context;

    public LocalUpdateManager(Context context) {
        this.context = context;
    }

    @Override
    public f.f.b.d.a.i.r<Void> a() {
        return bn1.a(new IllegalStateException("No downloaded update to install"));
    }

    @Override
    public f.f.b.d.a.i.r<a> b() {
        int availability = nextAvailability;
        PendingIntent flexible = null;
        PendingIntent immediate = null;
        if (availability == 2) {
            flexible = storeIntent(0);
            immediate = storeIntent(1);
        }
        return bn1.b(new u(availability, flexible, immediate));
    }

    @Override
    public void c(f.f.b.d.a.d.c listener) {
        // no update is ever downloaded here, so there is no install state to report
    }

    @Override
    public boolean d(a info, int type, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        PendingIntent intent = info.a(c.a(type));
        if (intent == null) {
            return false;
        }
        activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, null, 0, 0, 0);
        return true;
    }

    /** Opens the app's store page; the request code keeps the two update kinds apart. */
    private PendingIntent storeIntent(int type) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        return PendingIntent.getActivity(context, type, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
