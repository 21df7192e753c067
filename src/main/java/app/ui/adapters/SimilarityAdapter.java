/*
 * Shows imported entries, each with a note on whether it resembles an existing entry and a
 * checkbox to choose it. As a ListAdapter it diffs submitted lists with a shared item callback and
 * reads rows from the current list. Binding fills in the name and the similarity note, then sets
 * the checkbox from the item's checked flag. Finally it attaches a listener that updates the item
 * and passes a copy of the current list, with the row's position, to the selection callback.
 */
package app.ui.adapters;

import com.example.my.project.authenticator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.coroutines.ImportedItemState;
import app.screens.ScreenCallback;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import checks.ParamValidator;
import diff.ImportedItemDiffCallback;
import functions.SelectionCallback;
import app.views.Logger;
import similarity.SimilarityItemBinding;

public final class SimilarityAdapter extends ListAdapter {
    /**
     * A single static instance serves every adapter of this class.
     */
    public static final ImportedItemDiffCallback DIFF_CALLBACK = new ImportedItemDiffCallback();
    public final SelectionCallback onSelectionChanged;

    public SimilarityAdapter(ScreenCallback screenCallback) {
        super(DIFF_CALLBACK);
        // Wrapped by a method reference, so the check listener calls the screen callback with the
        // list copy and the position.
        this.onSelectionChanged = screenCallback::invoke;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SimilarityViewHolder similarityViewHolder = (SimilarityViewHolder) viewHolder;
        ParamValidator.checkNotNullParameter(similarityViewHolder, "holder");
        ImportedItemState importedItemState = (ImportedItemState) getCurrentList().get(position);
        SimilarityItemBinding similarityItemBinding = similarityViewHolder.binding;
        ((TextView) similarityItemBinding.nameText).setText(importedItemState.name);
        TextView textView = (TextView) similarityItemBinding.similarityText;
        String secretSimilarity = importedItemState.secretSimilarity;
        String string;
        // A secret match takes precedence over a name match
        if (secretSimilarity != null && secretSimilarity.length() != 0) {
            string = "Secret value is similar to ".concat(secretSimilarity);
        } else {
            String nameSimilarity = importedItemState.nameSimilarity;
            string = nameSimilarity != null && nameSimilarity.length() != 0 ? "Name is similar to ".concat(nameSimilarity) : "Not similar to any of the existing";
        }
        textView.setText(string);
        ((MaterialCheckBox) similarityItemBinding.checkbox).setOnCheckedChangeListener(null);
        ((MaterialCheckBox) similarityItemBinding.checkbox).setChecked(importedItemState.checked);
        ((MaterialCheckBox) similarityItemBinding.checkbox).setOnCheckedChangeListener(new SimilarityCheckListener(similarityItemBinding, importedItemState, this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ParamValidator.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_similarity, viewGroup, false);
        // missingId follows the lookup order: checkbox, layout, name text, similarity text. The
        // exception then names the first missing child.
        int missingId = R.id.checkbox;
        MaterialCheckBox materialCheckBox = (MaterialCheckBox) Logger.findChild(R.id.checkbox, inflate);
        if (materialCheckBox != null) {
            missingId = R.id.textLayout;
            LinearLayout linearLayout = (LinearLayout) Logger.findChild(R.id.textLayout, inflate);
            if (linearLayout != null) {
                missingId = R.id.nameText;
                TextView textView = (TextView) Logger.findChild(R.id.nameText, inflate);
                if (textView != null) {
                    missingId = R.id.similarityText;
                    TextView textView2 = (TextView) Logger.findChild(R.id.similarityText, inflate);
                    if (textView2 != null) {
                        return new SimilarityViewHolder(new SimilarityItemBinding((MaterialCardView) inflate, materialCheckBox, linearLayout, textView, textView2, 5));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
