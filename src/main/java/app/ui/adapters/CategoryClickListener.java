/*
 * Reacts to a tap on a category row that is not already selected. It stores the holder's current
 * position as the view model's theme index and publishes it as a pending theme change. It then
 * rebinds the whole list so the highlight moves, and passes the category text to the adapter's
 * callback.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.db.CategoryRow;

import checks.ParamValidator;

public final class CategoryClickListener implements View.OnClickListener {
    public final boolean selected;
    public final CategoryAdapter adapter;
    public final CategoryViewHolder holder;
    public final CategoryRow category;

    public CategoryClickListener(boolean selected, CategoryAdapter adapter, CategoryViewHolder holder, CategoryRow category) {
        this.selected = selected;
        this.adapter = adapter;
        this.holder = holder;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdapter adapter = this.adapter;
        ParamValidator.checkNotNullParameter(adapter, "this$0");
        RecyclerView.ViewHolder holder = this.holder;
        ParamValidator.checkNotNullParameter(holder, "this$1");
        CategoryRow category = this.category;
        ParamValidator.checkNotNullParameter(category, "$category");
        // Clicking the already selected category does nothing
        if (!selected) {
            // Read at click time, not captured at bind time, so it reflects moves since binding;
            // RecyclerView returns NO_POSITION (-1) if the holder has been removed.
            int adapterPosition = holder.getAdapterPosition();
            adapter.viewModel.pendingThemeChange.setValue(adapterPosition);
            adapter.viewModel.themeIndex = adapterPosition;
            adapter.notifyDataSetChanged();
            adapter.onCategoryClick.invoke(category.categories);
        }
    }
}
