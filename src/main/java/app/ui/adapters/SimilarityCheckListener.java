/*
 * Handles a checkbox toggle on one similarity row. It swaps the checkbox icon to match the new
 * state and writes that state into the row's item. It then hands the selection callback a fresh
 * copy of the adapter's current list, along with the position captured at bind time.
 */
package app.ui.adapters;

import com.example.my.project.authenticator.R;
import android.widget.CompoundButton;

import app.auth.coroutines.ImportedItemState;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.ArrayList;
import java.util.Collection;

import checks.ParamValidator;
import functions.SelectionCallback;
import similarity.SimilarityItemBinding;

public final class SimilarityCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SimilarityItemBinding binding;
    public final ImportedItemState item;
    public final SimilarityAdapter adapter;
    public final int position;

    public SimilarityCheckListener(SimilarityItemBinding binding, ImportedItemState item, SimilarityAdapter adapter, int i) {
        this.binding = binding;
        this.item = item;
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SimilarityItemBinding similarityItemBinding = this.binding;
        ParamValidator.checkNotNullParameter(similarityItemBinding, "$this_apply");
        SimilarityAdapter similarityAdapter = this.adapter;
        ParamValidator.checkNotNullParameter(similarityAdapter, "this$0");
        // Swap the checkbox icon to match the new state
        if (z) {
            ((MaterialCheckBox) similarityItemBinding.checkbox).setButtonIconDrawableResource(R.drawable.checkbox_checked);
        } else {
            ((MaterialCheckBox) similarityItemBinding.checkbox).setButtonIconDrawableResource(R.drawable.unchecked_box);
        }
        // item is the object bound from the current list, and the ArrayList copy below holds the
        // same references, so the copy already carries the new flag.
        item.checked = z;
        SelectionCallback selectionCallback = similarityAdapter.onSelectionChanged;
        // ListAdapter's current list is read-only, so the callback receives a new ArrayList it can
        // change without touching the adapter's list.
        selectionCallback.invoke(new ArrayList((Collection) similarityAdapter.getCurrentList()), Integer.valueOf(this.position));
    }
}
