// Stand-in for a Firebase platform-info internal interface (shrunk name) (not served): only what app.firebase.support.DispatchingCallback calls.
package N4;

public interface e_2 {
}
