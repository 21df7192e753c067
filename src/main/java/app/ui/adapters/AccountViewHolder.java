/*
 * Holds one account row. The card root of the generated binding becomes the item view, and the
 * owning adapter is kept so the row's click handlers can reach it.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import bindings.AccountItemBinding;

public final class AccountViewHolder extends RecyclerView.ViewHolder {
    public final AccountAdapter adapter;
    public final AccountItemBinding binding;

    public AccountViewHolder(AccountAdapter adapter, AccountItemBinding binding) {
        super((MaterialCardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
