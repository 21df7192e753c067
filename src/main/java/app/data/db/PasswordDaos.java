package app.data.db;

import adapters.EntityInsertAdapter;

import androidx.room.RoomDatabase;

import database.DatabaseOwner;

public final class PasswordDaos implements DatabaseOwner {
    public final RoomDatabase __db;
    // The name the repository reads the database under.
    public final RoomDatabase db;
    public final EntityInsertAdapter __StatementAdapter_of_com_example_my_project_authenticator_otp_domain_entities_PasswordEntity;
    public final PasswordStatementAdapter __AdapterToDelete;
    public final PasswordStatementAdapter __StateAdapterEntity;

    /**
     * Kind 0 must stay the DELETE adapter and kind 1 the UPDATE one. PasswordWriteTask relies on
     * that pairing.
     */
    public PasswordDaos(RoomDatabase db) {
        this.__db = db;
        this.db = db;
        this.__StatementAdapter_of_com_example_my_project_authenticator_otp_domain_entities_PasswordEntity = new EntityInsertAdapter(this, db, 7);
        this.__AdapterToDelete = new PasswordStatementAdapter(db, 0);
        this.__StateAdapterEntity = new PasswordStatementAdapter(db, 1);
    }

    @Override
    public RoomDatabase getDatabase() {
        return __db;
    }
}
