/*
 * Holds one category row. The binding's card root becomes the item view, and the adapter is kept
 * so the row's click listener can reach the view model and callback.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import trackers.TrackerRegistry;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CategoryAdapter adapter;
    public final TrackerRegistry binding;

    public CategoryViewHolder(CategoryAdapter adapter, TrackerRegistry binding) {
        super((MaterialCardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
