// Stand-in for Play Core InstallStateUpdatedListener (not the real library): told about each install-state change of an update.
package f.f.b.d.a.d;

@FunctionalInterface
public interface c {
    void a(InstallState state);
}
