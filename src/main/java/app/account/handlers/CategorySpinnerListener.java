/*
 * Records the category picked in a spinner into AccountsDetails.selectedCategory and logs each
 * selection. The category list passed in must follow the spinner's item order, because the
 * selected position indexes it directly.
 */
package app.account.handlers;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.example.my.project.authenticator.ui.fragments.AccountsDetails;

import java.util.List;

import checks.ParamValidator;
import kotlin.collections.CollectionsKt;

public final class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final List categories;
    public final AccountsDetails accountsDetails;

    public CategorySpinnerListener(AccountsDetails accountsDetails, List categories) {
        this.accountsDetails = accountsDetails;
        this.categories = categories;
    }

    @Override
    public final void onNothingSelected(final AdapterView adapterView) {
        ParamValidator.checkNotNullParameter(adapterView, "parent");
        Log.d("AccountsDetails", "onNothingSelected: No selection made");
    }

    @Override
    public final void onItemSelected(final AdapterView adapterView, final View view, final int i, final long j) {
        ParamValidator.checkNotNullParameter(adapterView, "parent");
        // getOrNull yields null for a position outside the list, such as position 5 on a
        // three-item list. That case falls back to an empty string, so selectedCategory is not set
        // to null here.
        String str = (String) CollectionsKt.getOrNull(this.categories, i);
        if (str == null) {
            str = "";
        }
        AccountsDetails accountsDetails = this.accountsDetails;
        accountsDetails.selectedCategory = str;
        Log.d("AccountsDetails", "onItemSelected: Selected Category: " + accountsDetails.selectedCategory);
    }
}
