/*
 * Immutable value row holding an integer id and a non-null categories string, with equality,
 * hashing and text output built from both fields.
 */
package app.data.db;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryRow {

    public final int id;
    public final String categories;

    public CategoryRow(int id, String categories) {
        // A null categories argument throws here, before any field is set.
        Intrinsics.checkNotNullParameter(categories, "categories");
        this.id = id;
        this.categories = categories;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryRow)) {
            return false;
        }
        CategoryRow categoryRow = (CategoryRow) obj;
        if (this.id != categoryRow.id) {
            return false;
        }
        return Intrinsics.areEqual(this.categories, categoryRow.categories);
    }

    @Override
    public final int hashCode() {
        // Example: id 2 and categories "a" give 97 + 2 * 31 = 159.
        return this.categories.hashCode() + (Integer.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        // Prints as Categories(id=2, categories=a) for that same row.
        StringBuilder sb = new StringBuilder("Categories(id=");
        sb.append(this.id);
        sb.append(", categories=");
        return sb.append(this.categories).append(')').toString();
    }
}
