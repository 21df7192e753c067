// Stand-in for datatransport's SQLiteEventStore (shrunk name) (not served): only what app.firebase.support.DispatchingCallback calls.
package V2;

import android.database.Cursor;

import app.data.event.Encoding;

public final class j_2 {
    /** The store's default event encoding. */
    public static final Encoding h = new Encoding("proto");

    /** Runs the function over the cursor and closes it, as SQLiteEventStore.tryWithCursor does. */
    public static Object B(Cursor cursor, h_2 function) {
        try {
            return function.apply_2(cursor);
        } finally {
            cursor.close();
        }
    }
}
