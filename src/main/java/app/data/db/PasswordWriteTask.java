/*
 * Wraps a single insert, delete or update of a PasswordEntity in a Room transaction so it can be
 * run as a Callable by whatever executor the caller uses.
 */
package app.data.db;

import com.example.my.project.authenticator.otp.domain.entities.PasswordEntity;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one write chosen by kind on the given dao and returns Unit.INSTANCE.
 */
public final class PasswordWriteTask implements Callable {
    // 0 = insert, 1 = delete, otherwise update
    public final int kind;
    /**
     * Its __db and three adapters are the only parts used; all three write paths share the one
     * database.
     */
    public final PasswordDaos dao;
    /**
     * The row to write; delete and update match it by its id.
     */
    public final PasswordEntity entity;

    public PasswordWriteTask(PasswordDaos passwordDaos, PasswordEntity passwordEntity, int kind) {
        this.kind = kind;
        this.dao = passwordDaos;
        this.entity = passwordEntity;
    }

    /**
     * An exception from an adapter propagates after endTransaction, so failure reaches the caller
     * as a throw, never as a return value.
     */
    public final Unit executeWrite() {
        Unit unit = Unit.INSTANCE;
        PasswordEntity passwordEntity = this.entity;
        PasswordDaos passwordDaos = this.dao;
        switch (this.kind) {
            case 0: {
                // endTransaction in finally runs whether the adapter call returns or throws;
                // setTransactionSuccessful is reached only after the call returns normally.
                RoomDatabase db = passwordDaos.__db;
                db.beginTransaction();
                try {
                    passwordDaos.__insertAdapterOfPasswordEntity.l(passwordEntity);
                    db.setTransactionSuccessful();
                    return unit;
                } finally {
                    db.endTransaction();
                }
            }
            // handle() returns an affected-row count that is discarded here, so deleting an id
            // that does not exist still returns normally.
            case 1: {
                RoomDatabase db = passwordDaos.__db;
                db.beginTransaction();
                try {
                    passwordDaos.__deleteAdapterOfPasswordEntity.handle(passwordEntity);
                    db.setTransactionSuccessful();
                    return unit;
                } finally {
                    db.endTransaction();
                }
            }
            // Update also discards the row count, so a missing id is not reported as an error.
            default: {
                RoomDatabase db = passwordDaos.__db;
                db.beginTransaction();
                try {
                    passwordDaos.__updateAdapterOfPasswordEntity.handle(passwordEntity);
                    db.setTransactionSuccessful();
                    return unit;
                } finally {
                    db.endTransaction();
                }
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return executeWrite();
            case 1:
                return executeWrite();
            default:
                return executeWrite();
        }
    }
}
