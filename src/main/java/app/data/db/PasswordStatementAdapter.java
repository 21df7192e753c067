/*
 * Supplies Room with the SQL and parameter bindings for removing or rewriting one row of the
 * passwords table: kind 0 deletes by id, and any other kind updates every column. Room's
 * EntityDeletionOrUpdateAdapter prepares the text from createQuery() and calls bind() for each
 * entity before running it.
 */
package app.data.db;

import com.example.my.project.authenticator.otp.domain.entities.PasswordEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PasswordStatementAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 = delete by id, otherwise full update
    public final int kind;

    public PasswordStatementAdapter(RoomDatabase db, int kind) {
        super(db);
        this.kind = kind;
    }

    /**
     * The text is fixed per kind, so the placeholder count is 1 for delete and 9 for update.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `passwords` WHERE `id` = ?";
            default:
                // OR ABORT makes a constraint conflict abort this statement with an error instead
                // of replacing or ignoring rows.
                return "UPDATE OR ABORT `passwords` SET `id` = ?,`name` = ?,`url` = ?,`emailOrUsername` = ?,`password` = ?,`notes` = ?,`profileImagePath` = ?,`lastModified` = ? WHERE `id` = ?";
        }
    }

    /**
     * Casts the object to PasswordEntity, so passing any other type throws ClassCastException.
     * Both branches defer to bindEntity, which switches on kind again.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                bindEntity(statement, (PasswordEntity) obj);
                return;
            default:
                bindEntity(statement, (PasswordEntity) obj);
                return;
        }
    }

    /**
     * The bind indices must follow the placeholder order in the SQL from createQuery(), so kind
     * selects both the statement text and its bindings.
     */
    public final void bindEntity(SupportSQLiteStatement statement, PasswordEntity passwordEntity) {
        switch (this.kind) {
            case 0:
                // Delete needs only the id for its single placeholder.
                statement.bindLong(1, passwordEntity.getId());
                return;
            default:
                // Placeholder 1 sets the new id, and placeholder 9 at the end matches the WHERE
                // clause. Both take the same id, so the row keeps its id. Example: an entity with
                // id 5 and a null url binds 5 at positions 1 and 9 and NULL at position 3.
                statement.bindLong(1, passwordEntity.getId());
                // Nullable text fields use bindNull for null and bindString for a value. lastModified
                // and id are always bound with bindLong.
                if (passwordEntity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, passwordEntity.getName());
                }
                if (passwordEntity.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, passwordEntity.getUrl());
                }
                if (passwordEntity.getEmailOrUsername() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, passwordEntity.getEmailOrUsername());
                }
                if (passwordEntity.getPassword() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, passwordEntity.getPassword());
                }
                if (passwordEntity.getNotes() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, passwordEntity.getNotes());
                }
                if (passwordEntity.getProfileImagePath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, passwordEntity.getProfileImagePath());
                }
                statement.bindLong(8, passwordEntity.getLastModified());
                statement.bindLong(9, passwordEntity.getId());
                return;
        }
    }
}
