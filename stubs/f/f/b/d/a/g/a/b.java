// Stand-in for Play Core review exception (not the real library): the failure of an in-app review flow.
package f.f.b.d.a.g.a;

public class b extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public b() {
        super("The review flow could not be started");
    }

    public b(String message) {
        super(message);
    }
}
