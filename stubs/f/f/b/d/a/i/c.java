// Stand-in for Play Core task OnSuccessListener (not the real library): called with the result of a successful task.
package f.f.b.d.a.i;

@FunctionalInterface
public interface c {
    void onSuccess(Object result);
}
