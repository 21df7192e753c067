/*
 * Supplies insert SQL and parameter binding for one of two tables, picked once by the kind given
 * at construction. createQuery gives the statement text and bind fills its placeholders from one
 * object, so the column order in each query must match the indexes bound below. Kind 0 writes a
 * TotpDbEntity into totp through eleven parameters, and any other kind writes a CategoryRow into
 * Categories through two. Both use INSERT OR REPLACE, so a row whose key clashes with an existing
 * one takes its place.
 */
package app.data.db;

import com.example.my.project.authenticator.otp.domain.entities.TotpDbEntity;

import database.Database;
import database.EntityAdapter;
import sqlite.SqlStatement;

public final class TotpCategoryInsertAdapter extends EntityAdapter {
    // 0 inserts totp rows, any other value inserts category rows
    public final int kind;

    public TotpCategoryInsertAdapter(Database database, int kind) {
        super(database, 1);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // nullif turns a bound id of 0 into NULL, so an entity whose id is still 0 is
                // inserted without an explicit key. Placeholder order here fixes the bind indexes
                // 1 to 11.
                return "INSERT OR REPLACE INTO `totp` (`id`,`email`,`category`,`name`,`issuer`,`shaStr`,`totpVsHop`,`filePath`,`secretKey`,`secret`,`iv`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            default:
                // Any kind other than 0 lands here, for example 1 as well as 5.
                return "INSERT OR REPLACE INTO `Categories` (`id`,`categories`) VALUES (nullif(?, 0),?)";
        }
    }

    @Override
    public final void bind(SqlStatement statement, Object value) {
        // The branch must agree with createQuery for the same kind, or the object is bound against
        // the wrong placeholder count.
        switch (kind) {
            case 0:
                {
                    // A value of any other type fails this cast with a ClassCastException.
                    TotpDbEntity entity = (TotpDbEntity) value;
                    // The id is bound as a long even when it is 0; the query's nullif then makes
                    // it NULL.
                    statement.bindLong(1, entity.getId());
                    // Each nullable column is checked first, so a null field is stored as SQL NULL
                    // rather than passed to bindString.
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
                        // secret and iv are byte arrays and go in as blobs, unlike the string
                        // columns before them.
                        statement.bindBlob(10, entity.getSecret());
                    }
                    if (entity.getIv() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindBlob(11, entity.getIv());
                    }
                    return;
                }
            default:
                {
                    // Only CategoryRow values fit this branch; its id and categories fields are
                    // read directly.
                    CategoryRow row = (CategoryRow) value;
                    statement.bindLong(1, row.id);
                    String categories = row.categories;
                    if (categories == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, categories);
                    }
                    return;
                }
        }
    }
}
