package app.data.db;

import com.example.my.project.authenticator.otp.domain.entities.PasswordEntity;

import f1.C_2;

import java.util.concurrent.Callable;

import z6.y_2;

/**
 * Runs one write chosen by kind on the given dao and returns y_2.a.
 */
public final class PasswordWriteTask implements Callable {
    // 0 = insert, 1 = delete, otherwise update
    public final int kind;
    public final PasswordDaos dao;
    public final PasswordEntity entity;

    public PasswordWriteTask(PasswordDaos passwordDaos, PasswordEntity passwordEntity, int kind) {
        this.kind = kind;
        this.dao = passwordDaos;
        this.entity = passwordEntity;
    }

    public final y_2 executeWrite() {
        y_2 unit = y_2.a;
        PasswordEntity passwordEntity = this.entity;
        PasswordDaos passwordDaos = this.dao;
        switch (this.kind) {
            case 0: {
                // db.j() in finally runs whether the adapter call returns or throws. db.n() is
                // reached only after the call returns normally.
                C_2 db = passwordDaos.__db;
                db.c();
                try {
                    passwordDaos.__StatementAdapter_of_com_example_my_project_authenticator_otp_domain_entities_PasswordEntity.l(passwordEntity);
                    db.n();
                    return unit;
                } finally {
                    db.j();
                }
            }
            case 1: {
                C_2 db = passwordDaos.__db;
                db.c();
                try {
                    // This uses the kind 0 PasswordStatementAdapter built by PasswordDaos, which
                    // produces the DELETE statement.
                    passwordDaos.__AdapterToDelete.k(passwordEntity);
                    db.n();
                    return unit;
                } finally {
                    db.j();
                }
            }
            default: {
                C_2 db = passwordDaos.__db;
                db.c();
                try {
                    // This uses the kind 1 adapter, whose non-zero kind selects the UPDATE
                    // statement.
                    passwordDaos.__StateAdapterEntity.k(passwordEntity);
                    db.n();
                    return unit;
                } finally {
                    db.j();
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
