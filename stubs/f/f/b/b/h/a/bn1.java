// Stand-in for shrunk Play Services/Core helpers (not the real library): shared update component, null check, ready-made tasks, digit grouping.
package f.f.b.b.h.a;

import f.f.b.d.a.a.w;
import f.f.b.d.a.i.r;

import java.util.Locale;

public final class bn1 {
    /** The shared update component, built once per process. */
    public static w d_4;

    private bn1() {
    }

    /** Throws if the object is null. */
    public static void i(Object object, Class<?> type) {
        if (object == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    /** A task that has already failed with the exception. */
    public static <T> r<T> a(Exception exception) {
        r<T> task = new r<>();
        task.setException(exception);
        return task;
    }

    /** A task that has already succeeded with the result. */
    public static <T> r<T> b(T result) {
        r<T> task = new r<>();
        task.setResult(result);
        return task;
    }

    /** The number grouped in threes by commas: "150000" -> "150,000". */
    public static String l2(String number) {
        return String.format(Locale.US, "%,d", Long.parseLong(number));
    }
}
