// Stand-in for Play Core task executors (not the real library): holds an Executor that runs work on the main thread.
package f.f.b.d.a.i;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e {
    /** Posts each command to the main Looper. */
    public static final Executor a = new MainThreadExecutor();

    private e() {
    }

    private static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
