/*
 * Chooses the SQL for a SharedStatement by kind: 0 updates a totp row's name and secretKey by id,
 * and any other value deletes a Categories row by id.
 */
package app.data.db;

import database.Database;
import statement.SharedStatement;

public final class TotpMutationStatement extends SharedStatement {
    public final int kind;

    public TotpMutationStatement(Database database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // Placeholders in order are name, secretKey, id.
                return "UPDATE totp SET name = ?, secretKey = ? WHERE id = ?";
            default:
                return "DELETE FROM Categories WHERE id = ?";
        }
    }
}
