/*
 * Gives the app its totp queries over one Database, together with the adapters and shared
 * statements that write rows. The constructor builds each writer with the kind that selects its
 * SQL. findIdByNameAndSecret runs a single blocking lookup and always closes the cursor and
 * releases the statement. observeByEmailAndName does not query right away: it packs the bound
 * statement, the totp table name and a task into an ObservedQuery and returns it wrapped in a
 * FlowBuilder.
 */
package app.data.db;

import android.database.Cursor;

import database.Database;
import database.ObservedQuery;
import androidx.room.RoomSQLiteQuery;
import flow.FlowBuilder;
import androidx.room.util.DBUtil;

public final class TotpDao {
    public final Database __db;
    public final TotpCategoryInsertAdapter __insertAdapterOfCategoryRow;
    public final TotpCategoryInsertAdapter __insertAdapterOfTotpDbEntity;
    public final TotpCategoryUpdateDeleteAdapter __deleteAdapterOfTotpDbEntity;
    public final TotpCategoryUpdateDeleteAdapter __updateAdapterOfTotpDbEntity;
    public final TotpMutationStatement __preparedStmtOfUpdateTotpName;
    // The name the repositories read the database under.
    public final Database database;

    /**
     * Each adapter kind matches the comments in its class, so 0 and 1 choose different SQL from
     * the same class.
     */
    public TotpDao(final Database __db) {
        this.__db = __db;
        this.__insertAdapterOfTotpDbEntity = new TotpCategoryInsertAdapter(__db, 0);
        this.__insertAdapterOfCategoryRow = new TotpCategoryInsertAdapter(__db, 1);
        this.__deleteAdapterOfTotpDbEntity = new TotpCategoryUpdateDeleteAdapter(__db, 0);
        this.__updateAdapterOfTotpDbEntity = new TotpCategoryUpdateDeleteAdapter(__db, 1);
        this.__preparedStmtOfUpdateTotpName = new TotpMutationStatement(__db, 0);
        new TotpMutationStatement(__db, 1);
        this.database = __db;
    }

    /**
     * Returns the id from the first matching row, or 0 when none matches. A null name or secretKey
     * is bound as NULL, and since "= NULL" is never true in SQL, such a call always returns 0.
     */
    public final int findIdByNameAndSecret(final String name, final String secretKey) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM totp WHERE name = ? AND secretKey = ?", 2);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        if (secretKey == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, secretKey);
        }
        this.__db.assertQueryAllowed();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            // The finally block still runs after this return, so the cursor and the pooled
            // statement are freed on every path, exceptions included.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public final FlowBuilder observeByEmailAndName(final String email, final String query) {
        // A row matches when its email equals the argument or is the empty string, and its name
        // contains query. SQLite LIKE ignores ASCII case, so query "git" matches "GitHub". A null
        // query makes the pattern NULL, so nothing matches. A % or _ inside query works as a
        // wildcard.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM totp WHERE (email = ? OR email='') AND name LIKE '%' || ? || '%'", 2);
        if (email == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, email);
        }
        if (query == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, query);
        }
        // totp is the only table given to ObservedQuery, the one it is tied to.
        final String[] _tableNames = {"totp"};
        final EntityQueryTask _callable = new EntityQueryTask(this, _statement, 2);
        final ObservedQuery _result = new ObservedQuery(false, this.__db, _tableNames, _callable, null);
        return new FlowBuilder(_result);
    }
}
