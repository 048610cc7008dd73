// Stand-in for Play Core task OnFailureListener (not the real library): called with the exception of a failed task.
package f.f.b.d.a.i;

@FunctionalInterface
public interface b {
    void a(Exception e);
}
