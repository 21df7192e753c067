/*
 * Holds one password row's binding together with the adapter that created it. binding.root is cast
 * to ConstraintLayout for the item view, so the row layout's root must be a ConstraintLayout.
 */
package app.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PasswordItemBinding;

public final class PasswordViewHolder extends RecyclerView.ViewHolder {
    public final PasswordAdapter adapter;
    public final PasswordItemBinding binding;

    public PasswordViewHolder(PasswordAdapter adapter, PasswordItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
