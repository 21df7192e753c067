package app.data.db;

import com.example.my.project.authenticator.otp.domain.entities.TotpDbEntity;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Kind 0, kind 1 and any other value each use a different adapter of TotpDao. Each write runs
 * between db.c() and db.j().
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
     * Every branch returns the same y_2.a value, so the caller learns of success only by the
     * absence of an exception.
     */
    public final Unit executeWrite() {
        Unit unit = Unit.INSTANCE;
        TotpDbEntity totpDbEntity = this.entity;
        TotpDao totpDao = this.dao;
        switch (this.kind) {
            case 0: {
                // The finally block makes db.j() run even when the adapter call throws. db.n() is
                // skipped in that case.
                RoomDatabase db = totpDao.__db;
                db.beginTransaction();
                try {
                    totpDao.__StatsAdapterTotpDb.k(totpDbEntity);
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
                    totpDao.__AdapterTotpDb.l(totpDbEntity);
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
                    totpDao.__StatementAdapter_of_com_example_my_project_authenticator_otp_domain_entities_TotpDbEntity.k(totpDbEntity);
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
