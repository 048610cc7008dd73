// Stand-in for Play Core's context module (not the real library): holds the Context the update component is built from.
package f.f.b.d.a.a;

import android.content.Context;

public class h_2 {
    private final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    public Context a() {
        return context;
    }
}
