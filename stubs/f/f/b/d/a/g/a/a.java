// Stand-in for Play Core ReviewManager (not the real library): holds the Context and the ReviewInfo of one in-app review request.
package f.f.b.d.a.g.a;

import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;

public class a {
    public Context a;
    public ReviewInfo b;

    public a(Context context) {
        this.a = context;
    }
}
