/*
 * Lists languages, puts a check mark on the chosen one, and reports a tap through a callback. In
 * single-selection mode, binding a row whose code equals the current language code records that
 * row as the selected position. Rows then show a checked or unchecked icon by comparing their own
 * position with it. With single selection off, a missing selected position counts as row 0. Each
 * row's container gets a listener built from the adapter, the callback, the language and the
 * holder.
 */
package app.ui.adapters;

import com.example.my.project.authenticator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.SheetActionListener;
import app.screens.LanguageSelectCallback;

import com.example.my.project.authenticator.otp.domain.model.LanguagesModel;

import java.util.ArrayList;

import checks.ParamValidator;
import app.callback.CoroutineFlow;
import app.views.Logger;
import userguides.UserGuideBinding;

public final class LanguageAdapter extends RecyclerView.Adapter {
    /**
     * Null until a row that matches the current language is bound, or until other code sets this
     * public field.
     */
    public Integer selectedPosition;
    public final String currentLang;
    public final CoroutineFlow onLanguageSelected;
    /**
     * Starts true. When false, binding skips the current-language match and treats a null selected
     * position as 0.
     */
    public boolean singleSelection;
    public ArrayList languages;

    public LanguageAdapter(String str, LanguageSelectCallback languageSelectCallback) {
        this.currentLang = str;
        this.onLanguageSelected = languageSelectCallback;
        this.singleSelection = true;
        this.languages = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
        ParamValidator.checkNotNullParameter(languageViewHolder, "holder");
        // The item is looked up by the holder's adapter position rather than the position
        // parameter.
        Object obj = this.languages.get(languageViewHolder.getAdapterPosition());
        ParamValidator.checkNotNullExpressionValue(obj, "get(...)");
        LanguagesModel languagesModel = (LanguagesModel) obj;
        String str = this.currentLang;
        ParamValidator.checkNotNullParameter(str, "currentLang");
        CoroutineFlow coroutineFlow = this.onLanguageSelected;
        ParamValidator.checkNotNullParameter(coroutineFlow, "languageSelected");
        LanguageAdapter languageAdapter = languageViewHolder.adapter;
        boolean singleSelection = languageAdapter.singleSelection;
        UserGuideBinding binding = languageViewHolder.binding;
        // Checked icon for the selected language, unchecked icon otherwise
        if (singleSelection) {
            // The match is an exact string comparison of codes: for example, current language "fr"
            // selects the row whose getCode() returns "fr".
            if (ParamValidator.areEqual(str, ((LanguagesModel) languageAdapter.languages.get(languageViewHolder.getAdapterPosition())).getCode())) {
                languageAdapter.selectedPosition = Integer.valueOf(languageViewHolder.getPosition());
            }
            // While no selected position is recorded, this step sets no icon at all.
            if (languageAdapter.selectedPosition != null) {
                int adapterPosition = languageViewHolder.getAdapterPosition();
                Integer num = languageAdapter.selectedPosition;
                if (num == null || adapterPosition != num.intValue()) {
                    ((ImageView) binding.disableItem).setImageResource(R.drawable.ic_uncheck);
                } else {
                    ((ImageView) binding.disableItem).setImageResource(R.drawable.selected_language);
                }
            }
        } else {
            int adapterPosition2 = languageViewHolder.getAdapterPosition();
            Integer num2 = languageAdapter.selectedPosition;
            // A null selected position counts as 0 here, so the first row shows as checked until
            // another position is set.
            if (adapterPosition2 == (num2 != null ? num2.intValue() : 0)) {
                ((ImageView) binding.disableItem).setImageResource(R.drawable.selected_language);
            } else {
                ((ImageView) binding.disableItem).setImageResource(R.drawable.ic_uncheck);
            }
        }
        ((TextView) binding.buttonHolder).setText(languagesModel.getName());
        ((TextView) binding.Body).setText(languagesModel.getLocalName());
        View root;
        // Both branches return the container, so the row's root view receives the tap whatever the
        // layout type.
        switch (binding.layoutType) {
            case 7:
                root = (ConstraintLayout) binding.container;
                break;
            default:
                root = (ConstraintLayout) binding.container;
                break;
        }
        // The listener is rebuilt on each bind so that it refers to the language this recycled row
        // now shows.
        root.setOnClickListener(new SheetActionListener(languageAdapter, coroutineFlow, languagesModel, languageViewHolder, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ParamValidator.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language, viewGroup, false);
        // missingId moves ahead of each lookup, so the exception names the first child not found:
        // the name, then the subtitle, then the check icon.
        int missingId = R.id.languageName;
        TextView titleView = (TextView) Logger.findChild(R.id.languageName, view);
        if (titleView != null) {
            missingId = R.id.languageSubtitle;
            TextView subtitleView = (TextView) Logger.findChild(R.id.languageSubtitle, view);
            if (subtitleView != null) {
                missingId = R.id.disableItem;
                ImageView checkView = (ImageView) Logger.findChild(R.id.disableItem, view);
                if (checkView != null) {
                    UserGuideBinding binding = new UserGuideBinding((ConstraintLayout) view, titleView, subtitleView, checkView, 8);
                    return new LanguageViewHolder(this, binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
