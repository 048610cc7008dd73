// Stand-in for Play Core ReviewInfo implementation (not the real library): a ReviewInfo backed by a PendingIntent.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public class a extends ReviewInfo {
    private final PendingIntent pendingIntent;

    public a(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public PendingIntent a() {
        return pendingIntent;
    }

    @Override
    public String toString() {
        return "ReviewInfo{pendingIntent=" + pendingIntent + "}";
    }
}
