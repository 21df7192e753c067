// Stand-in for datatransport's SQLiteEventStore.Function (shrunk name) (not served): only what app.firebase.support.DispatchingCallback calls.
package V2;

public interface h_2 {
    Object apply_2(Object o);
}
