/*
 * Concrete TotpDatabase that supplies the database machinery: a change tracker for the totp,
 * Categories and passwords tables, an open helper built from the caller's config through a schema
 * callback, no auto-migrations, and an empty type-converter list for each DAO. Each DAO is created
 * on first request with double-checked locking and then cached for the life of the database
 * object. The field names are swapped with the types they hold: categoryDao caches the
 * PasswordDaos and passwordDao caches the TotpDao.
 */
package com.example.my.project.authenticator.otp.data.database;

import android.content.Context;

import app.data.db.PasswordDaos;
import app.data.db.TotpDao;

import persistence.DatabaseConfig;
import persistence.SchemaOpenCallback;
import persistence.TableObserverTracker;

import sqlite.OpenHelper;
import sqlite.OpenHelperConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import common.SchemaCallback;

public final class TotpDatabase_Impl extends TotpDatabase {
    /**
     * Volatile, so a thread that skips the lock on the fast path sees a fully built DAO and not a
     * half-published one.
     */
    public volatile PasswordDaos categoryDao;

    public volatile TotpDao passwordDao;

    @Override
    public final TableObserverTracker createTracker() {
        HashMap _columnsTotp = new HashMap(0);
        HashMap _columnsCategories = new HashMap(0);
        // Both maps passed here are empty; the tracker gets the three table names it watches.
        return new TableObserverTracker(this, _columnsTotp, _columnsCategories, "totp", "Categories", "passwords");
    }

    @Override
    public final OpenHelper createOpenHelper(DatabaseConfig config) {
        // The two hash strings and the numbers 4 and 1 are passed to the open callback as they
        // stand.
        SchemaOpenCallback _openCallback = new SchemaOpenCallback(config, new SchemaCallback(this, 4, 1),
                "ffd6e7f39c1f3d976e033c5d69f720d8", "305cfc6fa79385481709e0608fcfe83b");
        Context context = config.context;
        OpenHelperConfig _sqliteConfig = new OpenHelperConfig(context, config.name, _openCallback, false);
        // The factory taken from the config decides which helper implementation is built, so this
        // class does not depend on a particular one.
        return config.openHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // Returns an empty list, so no auto-migrations run, whatever specs are passed in.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getTypeConverters() {
        HashMap _typeConvertersMap = new HashMap();
        // Each DAO class maps to an empty list, which registers it with no type converters.
        _typeConvertersMap.put(TotpDao.class, Collections.emptyList());
        _typeConvertersMap.put(PasswordDaos.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final PasswordDaos passwordDao() {
        // Fast path with no lock once the DAO exists. The check is repeated inside the lock, so
        // two threads racing on the first call never build two instances.
        if (categoryDao != null) {
            return categoryDao;
        }
        synchronized (this) {
            if (categoryDao == null) {
                categoryDao = new PasswordDaos(this);
            }
            return categoryDao;
        }
    }

    @Override
    public final TotpDao categoryDao() {
        if (passwordDao != null) {
            return passwordDao;
        }
        // Same double-checked pattern as passwordDao, locking on the database object itself.
        synchronized (this) {
            if (passwordDao == null) {
                passwordDao = new TotpDao(this);
            }
            return passwordDao;
        }
    }
}
