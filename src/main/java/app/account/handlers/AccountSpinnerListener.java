/*
 * Stores a spinner choice in one of two selection fields of an AccountsDetails fragment. A fixed
 * mode number given at construction picks the field, so one class serves both the primary and the
 * secondary spinner.
 */
package app.account.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.example.my.project.authenticator.ui.fragments.AccountsDetails;

import checks.ParamValidator;

public final class AccountSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Mode 0 targets the primary option list; every other value targets the secondary list.
     */
    public final int mode;
    public final AccountsDetails accountsDetails;

    public AccountSpinnerListener(AccountsDetails accountsDetails, int mode) {
        this.mode = mode;
        this.accountsDetails = accountsDetails;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long j) {
        int i = this.mode;
        AccountsDetails accountsDetails = this.accountsDetails;
        switch (i) {
            case 0:
                ParamValidator.checkNotNullParameter(adapterView, "parent");
                // The position indexes primaryOptions directly, so that list must match the
                // spinner adapter's order and size; an out-of-range position makes List.get throw.
                accountsDetails.selectedPrimaryOption = (String) accountsDetails.primaryOptions.get(position);
                return;
            default:
                ParamValidator.checkNotNullParameter(adapterView, "parent");
                accountsDetails.selectedSecondaryOption = (String) accountsDetails.secondaryOptions.get(position);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // Both branches only check the parent; neither selection field is cleared.
        switch (this.mode) {
            case 0:
                ParamValidator.checkNotNullParameter(adapterView, "parent");
                return;
            default:
                ParamValidator.checkNotNullParameter(adapterView, "parent");
                return;
        }
    }
}
