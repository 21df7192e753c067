/*
 * Holds one similarity row. The binding's card root is the item view, and the binding gives bind
 * direct access to the name, note and checkbox views.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import similarity.SimilarityItemBinding;

public final class SimilarityViewHolder extends RecyclerView.ViewHolder {
    public final SimilarityItemBinding binding;

    public SimilarityViewHolder(SimilarityItemBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
