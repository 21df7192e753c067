/*
 * Holds one language row and keeps the owning adapter and the binding. The item view handed to the
 * base class is the binding's container. A static helper picks that view because it runs inside
 * the super call, before any instance field is set.
 */
package app.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import userguides.UserGuideBinding;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;
    public final LanguageAdapter adapter;
    public final UserGuideBinding binding;

    public LanguageViewHolder(LanguageAdapter languageAdapter, UserGuideBinding binding) {
        super(rootOf(binding));
        this.adapter = languageAdapter;
        this.binding = binding;
    }

    /**
     * Every layout type, 7 included, resolves to the container view, the same view the adapter
     * uses for the row's click listener.
     */
    private static ConstraintLayout rootOf(UserGuideBinding binding) {
        ConstraintLayout root;
        switch (binding.layoutType) {
            case 7:
                root = (ConstraintLayout) binding.container;
                break;
            default:
                root = (ConstraintLayout) binding.container;
                break;
        }
        return root;
    }
}
