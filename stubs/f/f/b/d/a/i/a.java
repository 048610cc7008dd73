// Stand-in for Play Core task OnCompleteListener (not the real library): called with the task once it has completed.
package f.f.b.d.a.i;

@FunctionalInterface
public interface a {
    void a(r<?> task);
}
