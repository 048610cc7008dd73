// Stand-in for shrunk Play Services/Core helpers (not the real library): shared update component, null check, ready-made tasks, digit grouping.
package f.f.b.b.h.a;

import f.f.b.d.a.a.w;
import f.f.b.d.a.i.r;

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

    /** The number with its whole part grouped in threes by commas: "150000" -> "150,000". */
    public static String l2(String number) {
        if (number == null) {
            return null;
        }
        String text = number.trim();
        String sign = "";
        if (text.startsWith("-") || text.startsWith("+")) {
            sign = text.substring(0, 1);
            text = text.substring(1);
        }
        int dot = text.indexOf('.');
        String whole = dot < 0 ? text : text.substring(0, dot);
        String rest = dot < 0 ? "" : text.substring(dot);
        if (whole.isEmpty()) {
            return number;
        }
        for (int k = 0; k < whole.length(); k++) {
            if (whole.charAt(k) < '0' || whole.charAt(k) > '9') {
                return number;
            }
        }
        StringBuilder grouped = new StringBuilder();
        int lead = whole.length() % 3;
        if (lead == 0) {
            lead = 3;
        }
        grouped.append(whole, 0, lead);
        for (int k = lead; k < whole.length(); k += 3) {
            grouped.append(',').append(whole, k, k + 3);
        }
        return sign + grouped + rest;
    }
}
