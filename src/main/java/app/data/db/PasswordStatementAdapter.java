package app.data.db;

import com.example.my.project.authenticator.otp.domain.entities.PasswordEntity;

import f1.C_2;
import f1.k_2;

import j1.g_2;

public final class PasswordStatementAdapter extends k_2 {
    // 0 = delete by id, otherwise full update
    public final int kind;

    public PasswordStatementAdapter(C_2 db, int kind) {
        super(db, 0);
        this.kind = kind;
    }

    @Override
    public final String e() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `passwords` WHERE `id` = ?";
            default:
                // Under OR ABORT, a constraint conflict stops this statement and undoes the
                // changes it has made so far.
                return "UPDATE OR ABORT `passwords` SET `id` = ?,`name` = ?,`url` = ?,`emailOrUsername` = ?,`password` = ?,`notes` = ?,`profileImagePath` = ?,`lastModified` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void j(g_2 statement, Object obj) {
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
     * The bind indices must follow the placeholder order in the SQL from e(), so kind selects both
     * the statement text and its bindings.
     */
    public final void bindEntity(g_2 statement, PasswordEntity passwordEntity) {
        switch (this.kind) {
            // DELETE has a single placeholder, so only the id is bound.
            case 0:
                statement.u(1, passwordEntity.getId());
                return;
            default:
                // The id is bound twice, at 1 for SET and at 9 for WHERE, so the row keeps its id.
                // Changing one without the other moves the row or misses it.
                statement.u(1, passwordEntity.getId());
                // Nullable text fields use K for null and j for a value. lastModified and id are
                // always bound with u.
                if (passwordEntity.getName() == null) {
                    statement.K(2);
                } else {
                    statement.j(2, passwordEntity.getName());
                }
                if (passwordEntity.getUrl() == null) {
                    statement.K(3);
                } else {
                    statement.j(3, passwordEntity.getUrl());
                }
                if (passwordEntity.getEmailOrUsername() == null) {
                    statement.K(4);
                } else {
                    statement.j(4, passwordEntity.getEmailOrUsername());
                }
                if (passwordEntity.getPassword() == null) {
                    statement.K(5);
                } else {
                    statement.j(5, passwordEntity.getPassword());
                }
                if (passwordEntity.getNotes() == null) {
                    statement.K(6);
                } else {
                    statement.j(6, passwordEntity.getNotes());
                }
                if (passwordEntity.getProfileImagePath() == null) {
                    statement.K(7);
                } else {
                    statement.j(7, passwordEntity.getProfileImagePath());
                }
                statement.u(8, passwordEntity.getLastModified());
                statement.u(9, passwordEntity.getId());
                return;
        }
    }
}
