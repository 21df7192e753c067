package app.data.db;

import com.example.my.project.authenticator.otp.domain.entities.TotpDbEntity;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Kind 0 deletes, kind 1 inserts and any other value updates, each through its adapter of TotpDao.
 * Each write runs in its own transaction.
 */
public final class TotpWriteTask implements Callable {
    public final int kind;
    public final TotpDao dao;
    public final TotpDbEntity entity;

    public TotpWriteTask(TotpDao totpDao, TotpDbEntity totpDbEntity, int kind) {
        this.kind = kind;
        this.dao = totpDao;
        this.entity = totpDbEntity;
    }

    /**
     * Every branch returns Unit.INSTANCE, so the caller learns of success only by the
     * absence of an exception.
     */
    public final Unit executeWrite() {
        Unit unit = Unit.INSTANCE;
        TotpDbEntity totpDbEntity = this.entity;
        TotpDao totpDao = this.dao;
        switch (this.kind) {
            case 0: {
                // The finally block ends the transaction even when the adapter call throws; it is
                // then not marked successful and rolls back.
                RoomDatabase db = totpDao.__db;
                db.beginTransaction();
                try {
                    totpDao.__deleteAdapterOfTotpDbEntity.k(totpDbEntity);
                    db.setTransactionSuccessful();
                    return unit;
                } finally {
                    db.endTransaction();
                }
            }
            case 1: {
                RoomDatabase db = totpDao.__db;
                db.beginTransaction();
                try {
                    totpDao.__insertAdapterOfTotpDbEntity.l(totpDbEntity);
                    db.setTransactionSuccessful();
                    return unit;
                } finally {
                    db.endTransaction();
                }
            }
            default: {
                RoomDatabase db = totpDao.__db;
                db.beginTransaction();
                try {
                    totpDao.__updateAdapterOfTotpDbEntity.k(totpDbEntity);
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
