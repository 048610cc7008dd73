// Stand-in for Play Core Task (not the real library): a result-or-exception holder that feeds queued listeners once complete.
package f.f.b.d.a.i;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class r<T> {
    /** Completion listeners waiting for delivery. */
    public final ListenerQueue<T> b = new ListenerQueue<>();

    private boolean complete;
    private T result;
    private Exception exception;

    /** Completes the task successfully. */
    public void setResult(T value) {
        complete = true;
        result = value;
        e();
    }

    /** Completes the task with a failure. */
    public void setException(Exception failure) {
        complete = true;
        exception = failure;
        e();
    }

    /** Registers a failure listener, run on the executor if the task fails. */
    public r<T> c(Executor executor, b listener) {
        b.a(new g_2<T>(executor, task -> {
            if (task.getException() != null) {
                listener.a(task.getException());
            }
        }));
        e();
        return this;
    }

    /** Registers a success listener, run on the executor if the task succeeds. */
    public r<T> d(Executor executor, c listener) {
        b.a(new g_2<T>(executor, task -> {
            if (task.g()) {
                listener.onSuccess(task.f());
            }
        }));
        e();
        return this;
    }

    /** Delivers the queued completion listeners if the task has completed. */
    public void e() {
        if (complete) {
            b.deliver(this);
        }
    }

    public T f() {
        return result;
    }

    /** True once the task has completed without an exception. */
    public boolean g() {
        return complete && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /** A queue of completion listeners; each is delivered once. */
    public static class ListenerQueue<T> {
        private final List<g_2<T>> pending = new ArrayList<>();

        public void a(g_2<T> listener) {
            pending.add(listener);
        }

        void deliver(r<T> task) {
            List<g_2<T>> ready = new ArrayList<>(pending);
            pending.clear();
            for (g_2<T> listener : ready) {
                listener.a(task);
            }
        }
    }
}
