package app.data.db;

import androidx.fragment.app.F0_2;

import n6.f_2;

public final class CategoryRow {

    public final int id;
    public final String categories;

    public CategoryRow(int id, String categories) {
        f_2.r(categories, "categories");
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
        // Rows are equal only when both the id and the categories text match.
        CategoryRow categoryRow = (CategoryRow) obj;
        if (this.id != categoryRow.id) {
            return false;
        }
        return f_2.k(this.categories, categoryRow.categories);
    }

    @Override
    public final int hashCode() {
        // This matches equals on id and categories. For example, id 2 with "a" gives 31*2 + 97 =
        // 159.
        return this.categories.hashCode() + (Integer.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Categories(id=");
        sb.append(this.id);
        sb.append(", categories=");
        return F0_2.l(sb, this.categories, ')');
    }
}
