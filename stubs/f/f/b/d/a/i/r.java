// Stand-in for Play Core Task (not the real library): a result-or-exception holder that feeds queued listeners once complete.
package f.f.b.d.a.i;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class r<T> {
    /** Completion listeners waiting for delivery. */
    public final ListenerQueue<T> b = new ListenerQueue<>();

    private final Object lock = new Object();
    private boolean complete;
    private T result;
    private Exception exception;

    /** Completes the task successfully; returns false if it had already completed. */
    public boolean setResult(T value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        e();
        return true;
    }

    /** Completes the task with a failure; returns false if it had already completed. */
    public boolean setException(Exception failure) {
        if (failure == null) {
            throw new NullPointerException("exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = failure;
        }
        e();
        return true;
    }

    /** Registers a failure listener, run on the executor if the task fails. */
    public r<T> c(Executor executor, b listener) {
        b.a(new g_2<T>(executor, task -> {
            Exception failure = task.getException();
            if (failure != null) {
                listener.a(failure);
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
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        b.deliver(this);
    }

    /** The result; throws if the task is not complete or has failed. */
    public T f() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new IllegalStateException("Task failed", exception);
            }
            return result;
        }
    }

    /** True once the task has completed without an exception. */
    public boolean g() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /** The failure, or null if the task has not failed. */
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** A queue of completion listeners; each is delivered at most once. */
    public static class ListenerQueue<T> {
        private final List<g_2<T>> pending = new ArrayList<>();

        public void a(g_2<T> listener) {
            synchronized (pending) {
                pending.add(listener);
            }
        }

        void deliver(r<T> task) {
            List<g_2<T>> ready;
            synchronized (pending) {
                ready = new ArrayList<>(pending);
                pending.clear();
            }
            for (g_2<T> listener : ready) {
                listener.a(task);
            }
        }
    }
}
