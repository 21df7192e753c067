/*
 * Runs one prepared Room query against the database held by TotpDao and turns every cursor row
 * into an object. Kinds 0, 1 and 2 build TotpDbEntity rows from eleven named columns, and any
 * other kind builds CategoryRow rows from id and categories. The caller supplies both the
 * statement and the kind, so the statement's result columns must match the kind. call() runs the
 * query and returns the list. finalize() releases the statement.
 */
package app.data.db;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.example.my.project.authenticator.otp.domain.entities.TotpDbEntity;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class EntityQueryTask implements Callable {
    // 0..2 = TOTP entity queries, otherwise category query
    public final int kind;
    /**
     * Supplies the database through its __db field; the task reads nothing else from it.
     */
    public final TotpDao dao;
    /**
     * Prepared by the caller with its arguments already bound; this task only runs it and, at
     * finalize, releases it.
     */
    public final RoomSQLiteQuery statement;

    public EntityQueryTask(TotpDao totpDao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = totpDao;
        this.statement = statement;
    }

    /**
     * Returns a raw list whose element type depends on kind: TotpDbEntity for 0 to 2, CategoryRow
     * otherwise. Each branch opens a cursor, resolves column positions once, then maps rows in
     * cursor order.
     */
    public final ArrayList queryRows() {
        int kind = this.kind;
        RoomSQLiteQuery statement = this.statement;
        TotpDao totpDao = this.dao;
        switch (kind) {
            case 0: {
                // The false and null arguments ask Room for no copied cursor and no cancellation
                // signal, so rows are read straight from the live cursor.
                Cursor cursor = DBUtil.query(totpDao.__db, statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if the statement's result lacks any of these
                    // eleven names, so the SELECT must return them all.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int emailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int issuerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "issuer");
                    int shaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shaStr");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totpVsHop");
                    int filePathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int secretKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "secretKey");
                    int secretColumn = CursorUtil.getColumnIndexOrThrow(cursor, "secret");
                    int ivColumn = CursorUtil.getColumnIndexOrThrow(cursor, "iv");
                    // Sized to the cursor's row count, so a result with no rows yields an empty
                    // list and never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Constructor arguments follow the column order above. Every column but id
                        // maps SQL NULL to a Java null. secret and iv are read as byte arrays, the
                        // other eight as strings, and id as an int.
                        arrayList.add(new TotpDbEntity(cursor.getInt(idColumn), cursor.isNull(emailColumn) ? null : cursor.getString(emailColumn), cursor.isNull(categoryColumn) ? null : cursor.getString(categoryColumn), cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn), cursor.isNull(issuerColumn) ? null : cursor.getString(issuerColumn), cursor.isNull(shaColumn) ? null : cursor.getString(shaColumn), cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn), cursor.isNull(filePathColumn) ? null : cursor.getString(filePathColumn), cursor.isNull(secretKeyColumn) ? null : cursor.getString(secretKeyColumn), cursor.isNull(secretColumn) ? null : cursor.getBlob(secretColumn), cursor.isNull(ivColumn) ? null : cursor.getBlob(ivColumn)));
                    }
                    // Returned from inside try, so the finally close still runs before the caller
                    // gets the list.
                    return arrayList;
                } finally {
                    // Closing in finally releases the cursor whether mapping finishes or a column
                    // lookup throws.
                    cursor.close();
                }
            }
            // Same column mapping as kind 0; only the statement passed in differs.
            case 1: {
                Cursor cursor = DBUtil.query(totpDao.__db, statement, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int emailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int issuerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "issuer");
                    int shaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shaStr");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totpVsHop");
                    int filePathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int secretKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "secretKey");
                    int secretColumn = CursorUtil.getColumnIndexOrThrow(cursor, "secret");
                    int ivColumn = CursorUtil.getColumnIndexOrThrow(cursor, "iv");
                    ArrayList arrayList2 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList2.add(new TotpDbEntity(cursor.getInt(idColumn), cursor.isNull(emailColumn) ? null : cursor.getString(emailColumn), cursor.isNull(categoryColumn) ? null : cursor.getString(categoryColumn), cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn), cursor.isNull(issuerColumn) ? null : cursor.getString(issuerColumn), cursor.isNull(shaColumn) ? null : cursor.getString(shaColumn), cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn), cursor.isNull(filePathColumn) ? null : cursor.getString(filePathColumn), cursor.isNull(secretKeyColumn) ? null : cursor.getString(secretKeyColumn), cursor.isNull(secretColumn) ? null : cursor.getBlob(secretColumn), cursor.isNull(ivColumn) ? null : cursor.getBlob(ivColumn)));
                    }
                    return arrayList2;
                } finally {
                    cursor.close();
                }
            }
            // Same mapping again; kinds 0, 1 and 2 differ only in the SQL the caller chose.
            case 2: {
                Cursor cursor = DBUtil.query(totpDao.__db, statement, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int emailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int issuerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "issuer");
                    int shaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shaStr");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totpVsHop");
                    int filePathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int secretKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "secretKey");
                    int secretColumn = CursorUtil.getColumnIndexOrThrow(cursor, "secret");
                    int ivColumn = CursorUtil.getColumnIndexOrThrow(cursor, "iv");
                    ArrayList arrayList3 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList3.add(new TotpDbEntity(cursor.getInt(idColumn), cursor.isNull(emailColumn) ? null : cursor.getString(emailColumn), cursor.isNull(categoryColumn) ? null : cursor.getString(categoryColumn), cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn), cursor.isNull(issuerColumn) ? null : cursor.getString(issuerColumn), cursor.isNull(shaColumn) ? null : cursor.getString(shaColumn), cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn), cursor.isNull(filePathColumn) ? null : cursor.getString(filePathColumn), cursor.isNull(secretKeyColumn) ? null : cursor.getString(secretKeyColumn), cursor.isNull(secretColumn) ? null : cursor.getBlob(secretColumn), cursor.isNull(ivColumn) ? null : cursor.getBlob(ivColumn)));
                    }
                    return arrayList3;
                } finally {
                    cursor.close();
                }
            }
            // Any kind other than 0, 1 or 2 lands here and expects only id and categories in the
            // result.
            default: {
                Cursor cursor = DBUtil.query(totpDao.__db, statement, false, null);
                try {
                    // Only these two columns are resolved; any other result columns are ignored.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int categoriesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
                    ArrayList arrayList4 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList4.add(new CategoryRow(cursor.getInt(idColumn), cursor.isNull(categoriesColumn) ? null : cursor.getString(categoriesColumn)));
                    }
                    return arrayList4;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Every branch runs the same queryRows(), so the return value is that list, and exceptions
     * from the query or column lookup propagate to the caller.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return queryRows();
            case 1:
                return queryRows();
            case 2:
                return queryRows();
            default:
                return queryRows();
        }
    }

    /**
     * Releases the prepared statement only when the garbage collector finalizes this task; call()
     * never releases it, so repeated calls reuse the same statement. Every kind releases it the
     * same way.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.statement.release();
                return;
            case 1:
                this.statement.release();
                return;
            case 2:
                this.statement.release();
                return;
            default:
                this.statement.release();
                return;
        }
    }
}
