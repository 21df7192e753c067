package app.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.t0_2;

import bindings.NativeAdBinding;

public final class PasswordViewHolder extends t0_2 {
    public final HomeViewModel adapter;
    public final NativeAdBinding binding;

    public PasswordViewHolder(HomeViewModel homeViewModel, NativeAdBinding nativeAdBinding) {
        // The binding's root must be a ConstraintLayout, or this cast fails.
        super((ConstraintLayout) nativeAdBinding.root);
        this.adapter = homeViewModel;
        this.binding = nativeAdBinding;
    }
}
