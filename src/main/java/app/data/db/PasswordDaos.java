/*
 * Holds one Room database and the three password adapters built on it: insert, delete by id and
 * full update. It exposes that database through getDatabase() and public fields for write tasks.
 */
package app.data.db;

import adapters.EntityInsertAdapter;

import androidx.room.RoomDatabase;

import database.DatabaseOwner;

public final class PasswordDaos implements DatabaseOwner {
    public final RoomDatabase __db;
    // The name the repository reads the database under.
    public final RoomDatabase db;
    public final EntityInsertAdapter __insertAdapterOfPasswordEntity;
    public final PasswordStatementAdapter __deleteAdapterOfPasswordEntity;
    public final PasswordStatementAdapter __updateAdapterOfPasswordEntity;

    public PasswordDaos(RoomDatabase db) {
        this.__db = db;
        this.db = db;
        this.__insertAdapterOfPasswordEntity = new EntityInsertAdapter(this, db, 7);
        // Kind 0 selects the delete statement and kind 1 the update statement in
        // PasswordStatementAdapter.
        this.__deleteAdapterOfPasswordEntity = new PasswordStatementAdapter(db, 0);
        this.__updateAdapterOfPasswordEntity = new PasswordStatementAdapter(db, 1);
    }

    @Override
    public RoomDatabase getDatabase() {
        return __db;
    }
}
