// Stand-in for a crashlytics transform (shrunk name) (not served): only what app.firebase.support.DispatchingCallback calls.
package W3;

public final class c_2 {
}
