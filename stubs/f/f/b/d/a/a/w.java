// Stand-in for Play Core's update component (not the real library): builds one update manager from a context module.
package f.f.b.d.a.a;

public class w {
    public final ManagerProvider f_4;

    public w(h_2 module) {
        this.f_4 = new ManagerProvider(module);
    }

    /** Hands out the same manager every time. */
    public static final class ManagerProvider {
        private final h_2 module;
        private b manager;

        ManagerProvider(h_2 module) {
            this.module = module;
        }

        public synchronized b a() {
            if (manager == null) {
                manager = new LocalUpdateManager(module.a());
            }
            return manager;
        }
    }
}
