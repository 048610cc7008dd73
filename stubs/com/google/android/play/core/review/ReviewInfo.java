// Stand-in for Play Core ReviewInfo (not the real library): a token for launching one in-app review flow.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public abstract class ReviewInfo {
    /** The intent that shows the review flow. */
    public abstract PendingIntent a();
}
