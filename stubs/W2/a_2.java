// Stand-in for datatransport's SynchronizationException (shrunk name) (not served): only what app.firebase.support.DispatchingCallback calls.
package W2;

public final class a_2 extends RuntimeException {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
