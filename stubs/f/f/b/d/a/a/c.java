// Stand-in for Play Core AppUpdateOptions (not the real library): which kind of update is wanted (0 = flexible, 1 = immediate).
package f.f.b.d.a.a;

public final class c {
    final int type;

    private c(int type) {
        this.type = type;
    }

    public static c a(int type) {
        if (type != 0 && type != 1) {
            throw new IllegalArgumentException("Unknown update type: " + type);
        }
        return new c(type);
    }
}
