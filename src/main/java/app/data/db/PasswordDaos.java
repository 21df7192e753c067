package app.data.db;

import adapters.EntityInsertAdapter;

import f1.C_2;

public final class PasswordDaos {
    public final C_2 __db;
    public final EntityInsertAdapter __StatementAdapter_of_com_example_my_project_authenticator_otp_domain_entities_PasswordEntity;
    public final PasswordStatementAdapter __AdapterToDelete;
    public final PasswordStatementAdapter __StateAdapterEntity;

    /**
     * Kind 0 must stay the DELETE adapter and kind 1 the UPDATE one. PasswordWriteTask relies on
     * that pairing.
     */
    public PasswordDaos(C_2 db) {
        this.__db = db;
        this.__StatementAdapter_of_com_example_my_project_authenticator_otp_domain_entities_PasswordEntity = new EntityInsertAdapter(this, db, 7);
        this.__AdapterToDelete = new PasswordStatementAdapter(db, 0);
        this.__StateAdapterEntity = new PasswordStatementAdapter(db, 1);
    }
}
