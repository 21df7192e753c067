// Stand-in for datatransport's TransportContext (shrunk name) (not served): only what app.firebase.support.DispatchingCallback calls.
package P2;

public final class i_2 {
    /** A new TransportContext builder. */
    public static v2.c_2 a() {
        return new v2.c_2(0);
    }
}
