/*
 * Abstract database declaring migrations for versions 7, 8 and 9 and two DAO accessors, which
 * TotpDatabase_Impl implements with lazily cached instances.
 */
package com.example.my.project.authenticator.otp.data.database;

import app.data.db.PasswordDaos;
import app.data.db.TotpDao;

import persistence.BaseDatabase;

import common.VersionMigration;

public abstract class TotpDatabase extends BaseDatabase {
    public static final VersionMigration migration7 = new VersionMigration(7);

    public static final VersionMigration migration8 = new VersionMigration(8);

    public static final VersionMigration migration9 = new VersionMigration(9);

    /**
     * The names are crossed: categoryDao returns a TotpDao and passwordDao returns a PasswordDaos.
     */
    public abstract TotpDao categoryDao();

    public abstract PasswordDaos passwordDao();
}
