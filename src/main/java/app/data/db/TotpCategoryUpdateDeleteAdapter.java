/*
 * Supplies delete or update SQL for the totp table, with kind 0 meaning delete and any other value
 * meaning update, fixed at construction. bind casts the value to TotpDbEntity and hands it to
 * bindEntity, which switches on kind again and fills either one placeholder or twelve. The update
 * rewrites every column and locates the row by the entity's own id, so the id itself is never
 * changed.
 */
package app.data.db;

import com.example.my.project.authenticator.otp.domain.entities.TotpDbEntity;

import database.Database;
import database.EntityAdapter;
import sqlite.SqlStatement;

public final class TotpCategoryUpdateDeleteAdapter extends EntityAdapter {
    // 0 deletes a totp row, any other value updates it
    public final int kind;

    public TotpCategoryUpdateDeleteAdapter(Database database, int kind) {
        super(database, 0);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // Only the id is read for a delete; every other field of the entity is ignored.
                return "DELETE FROM `totp` WHERE `id` = ?";
            default:
                // id appears both in SET and in WHERE, taking placeholders 1 and 12. UPDATE OR
                // REPLACE removes any other row the new values would collide with on a uniqueness
                // constraint.
                return "UPDATE OR REPLACE `totp` SET `id` = ?,`email` = ?,`category` = ?,`name` = ?,`issuer` = ?,`shaStr` = ?,`totpVsHop` = ?,`filePath` = ?,`secretKey` = ?,`secret` = ?,`iv` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SqlStatement statement, Object value) {
        // Both branches do the same cast and delegate; the real split by kind happens inside
        // bindEntity.
        switch (kind) {
            case 0:
                bindEntity(statement, (TotpDbEntity) value);
                return;
            default:
                bindEntity(statement, (TotpDbEntity) value);
                return;
        }
    }

    /**
     * The index layout must follow the query text from createQuery for the same kind.
     */
    public final void bindEntity(SqlStatement statement, TotpDbEntity entity) {
        switch (kind) {
            case 0:
                statement.bindLong(1, entity.getId());
                return;
            default:
                statement.bindLong(1, entity.getId());
                if (entity.getEmail() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEmail());
                }
                if (entity.getCategory() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCategory());
                }
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                if (entity.getIssuer() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getIssuer());
                }
                if (entity.getShaStr() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getShaStr());
                }
                if (entity.getTotpVsHop() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getTotpVsHop());
                }
                if (entity.getFilePath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getFilePath());
                }
                if (entity.getSecretKey() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getSecretKey());
                }
                if (entity.getSecret() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindBlob(10, entity.getSecret());
                }
                if (entity.getIv() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindBlob(11, entity.getIv());
                }
                // The WHERE placeholder gets the same id as placeholder 1, so an entity with id 7
                // updates the row with id 7 and keeps it at 7.
                statement.bindLong(12, entity.getId());
                return;
        }
    }
}
