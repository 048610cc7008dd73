// Stand-in for Play Core completion-listener holder (not the real library): runs an on-complete listener on its executor.
package f.f.b.d.a.i;

import java.util.concurrent.Executor;

public class g_2<T> {
    private final Executor executor;
    private final a listener;

    public g_2(Executor executor, a listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Hands the completed task to the listener on the executor. */
    public void a(r<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
