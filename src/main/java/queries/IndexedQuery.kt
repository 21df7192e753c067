/*
 * For kind 15, finds every send context that has at least one stored event by joining
 * transport_contexts with events, and returns them as a list of SendContext. Any other kind throws
 * IllegalStateException.
 */
package queries

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import futures.Transformer
import transport.SendContext

/** Kind 15: every send context that still has stored events. */
class IndexedQuery(@JvmField val kind: Int) : Transformer {
    override fun apply(value: Any?): Any? {
        // The value handed in must be an open SQLiteDatabase; anything else fails this cast.
        val db = value as SQLiteDatabase
        when (kind) {
            15 -> {
                val result = ArrayList<SendContext>()
                db.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOfNulls(0),
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        // Column 3 holds the extras as Base64 text and is decoded here, while a
                        // null column stays null. Column 1 is the backend name and column 2 the
                        // priority.
                        val extras = cursor.getString(3)
                        result.add(
                            SendContext(
                                cursor.getString(1),
                                if (extras == null) null else Base64.decode(extras, Base64.DEFAULT),
                                cursor.getInt(2),
                            ),
                        )
                    }
                }
                return result
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
