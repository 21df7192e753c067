// Stand-in for an AppLovin SDK function interface (shrunk name) (not served): only what app.firebase.support.DispatchingCallback calls.
package n;

public interface a_2 {
    Object apply_2(Object o);
}
