/*
 * Holds one guide row. The binding's card becomes the item view, and the adapter reference lets
 * the row's click listener reach the adapter's callback.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import guides.GuideItemBinding;

public final class GuideViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;
    public final GuideAdapter adapter;
    public final GuideItemBinding binding;

    public GuideViewHolder(GuideAdapter guideAdapter, GuideItemBinding binding) {
        super((MaterialCardView) binding.card);
        this.adapter = guideAdapter;
        this.binding = binding;
    }
}
