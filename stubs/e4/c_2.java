// Stand-in for the crashlytics value transform holder (shrunk name) (not served): only what app.firebase.support.DispatchingCallback calls.
package e4;

public final class c_2 {
    public static final W3.c_2 a = new W3.c_2();
}
