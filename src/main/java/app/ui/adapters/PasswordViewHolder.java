package app.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PasswordItemBinding;

public final class PasswordViewHolder extends RecyclerView.ViewHolder {
    public final HomeViewModel adapter;
    public final PasswordItemBinding binding;

    public PasswordViewHolder(HomeViewModel homeViewModel, PasswordItemBinding nativeAdBinding) {
        // The binding's root must be a ConstraintLayout, or this cast fails.
        super((ConstraintLayout) nativeAdBinding.root);
        this.adapter = homeViewModel;
        this.binding = nativeAdBinding;
    }
}
