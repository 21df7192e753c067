// Stand-in for a Firebase internal callback interface (shrunk name) (not served): only what app.firebase.support.DispatchingCallback calls.
package B3;

public interface z_2 {
}
