/*
 * Shows a list of category rows and highlights one of them; the selected position is the theme
 * index held in the shared view model. On each bind the row's position is compared with that
 * index, and the row gets either the highlighted or the plain colors and font. Each bind also
 * attaches a click listener that writes a new index back into the view model and asks the adapter
 * to rebind every row, so the view model field is where selection state lives. Rows are inflated
 * from the category item layout, and inflation fails at once if a required child view is missing.
 */
package app.ui.adapters;

import com.example.my.project.authenticator.R;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.handlers.CategoryFlow;
import app.auth.coroutines.ThemeViewModel;
import app.data.db.CategoryRow;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import checks.ParamValidator;
import colors.ColorResources;
import androidx.core.content.res.ResourcesCompat;
import app.callback.CoroutineFlow;
import app.views.Logger;
import trackers.TrackerRegistry;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * The list passed in is used directly, so changes its owner makes appear on the next bind;
     * elements are cast to CategoryRow when read.
     */
    public final List categories;
    public final ThemeViewModel viewModel;
    public final CoroutineFlow onCategoryClick;

    public CategoryAdapter(List categories, ThemeViewModel viewModel, CategoryFlow onCategoryClick) {
        ParamValidator.checkNotNullParameter(categories, "categories");
        ParamValidator.checkNotNullParameter(viewModel, "viewModel");
        this.categories = categories;
        this.viewModel = viewModel;
        // Wrapped by a method reference, so invoking this field calls the given flow's invoke with
        // the category text.
        this.onCategoryClick = onCategoryClick::invoke;
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        ParamValidator.checkNotNullParameter(holder, "holder");
        List categories = this.categories;
        // A position at or beyond the list size, including any position when the list is empty, is
        // skipped, and the holder keeps whatever it showed before.
        if (!categories.isEmpty() && position < categories.size()) {
            CategoryRow category = (CategoryRow) categories.get(position);
            Integer themeIndex = viewModel.themeIndex;
            boolean selected;
            // A null theme index means no row is selected. Otherwise only the row at that position
            // is selected: for example, index 2 highlights the third row alone.
            if (themeIndex == null || position != themeIndex.intValue()) {
                selected = false;
            } else {
                selected = true;
            }
            ParamValidator.checkNotNullParameter(category, "category");
            TrackerRegistry trackerRegistry = holder.binding;
            ((TextView) trackerRegistry.title).setText(category.categories);
            if (selected) {
                // Highlighted style for the selected category
                ((MaterialCardView) trackerRegistry.card)
                        .setCardBackgroundColor(ColorResources.getColor(((MaterialCardView) trackerRegistry.root).getContext(), R.color.category_selected));
                ((MaterialCardView) trackerRegistry.card)
                        .setStrokeColor(ColorResources.getColor(((MaterialCardView) trackerRegistry.root).getContext(), R.color.category_selected));
                ((TextView) trackerRegistry.title).setTextColor(ColorResources.getColor(((MaterialCardView) trackerRegistry.root).getContext(), R.color.category_text_selected));
                Typeface font = ResourcesCompat.getFont(((MaterialCardView) trackerRegistry.root).getContext(), R.font.app_semibold);
                ((TextView) trackerRegistry.title).setTypeface(font);
            } else {
                ((MaterialCardView) trackerRegistry.card)
                        .setCardBackgroundColor(ColorResources.getColor(((MaterialCardView) trackerRegistry.root).getContext(), R.color.category_unselected));
                ((TextView) trackerRegistry.title).setTextColor(ColorResources.getColor(((MaterialCardView) trackerRegistry.root).getContext(), R.color.category_text));
                ((MaterialCardView) trackerRegistry.card)
                        .setStrokeColor(ColorResources.getColor(((MaterialCardView) trackerRegistry.root).getContext(), R.color.category_unselected));
                // Every style set in the selected branch is reset here, because a recycled card
                // may still carry the highlighted colors and semibold font from an earlier bind.
                Typeface font2 = ResourcesCompat.getFont(((MaterialCardView) trackerRegistry.root).getContext(), R.font.app_regular);
                ((TextView) trackerRegistry.title).setTypeface(font2);
            }
            ((MaterialCardView) trackerRegistry.root).setOnClickListener(new CategoryClickListener(selected, holder.adapter, holder, category));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ParamValidator.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        // missingId is advanced before each lookup, so the exception names the first child not
        // found: the title first, then the selected icon.
        int missingId = R.id.categoryName;
        TextView titleView = (TextView) Logger.findChild(R.id.categoryName, view);
        if (titleView != null) {
            MaterialCardView cardView = (MaterialCardView) view;
            ImageView iconView = (ImageView) Logger.findChild(R.id.selectedIcon, view);
            if (iconView != null) {
                TrackerRegistry trackerRegistry = new TrackerRegistry(cardView, titleView, cardView, iconView);
                return new CategoryViewHolder(this, trackerRegistry);
            }
            missingId = R.id.selectedIcon;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
