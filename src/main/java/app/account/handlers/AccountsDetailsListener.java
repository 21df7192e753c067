/*
 * Turns a click into one of five actions on an AccountsDetails fragment, picked by the action code
 * fixed at construction. Codes 0 and 1 forward the click to the primary and secondary option
 * views, 2 finishes the host activity, 3 starts the image picker for any image type, and any other
 * code forwards to the advanced option.
 */
package app.account.handlers;

import android.view.View;

import com.example.my.project.authenticator.ui.fragments.AccountsDetails;

public final class AccountsDetailsListener implements View.OnClickListener {
    public final int action;
    public final AccountsDetails fragment;

    public AccountsDetailsListener(AccountsDetails accountsDetails, int i) {
        this.action = i;
        this.fragment = accountsDetails;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        AccountsDetails accountsDetails = this.fragment;
        // performClick runs whatever listener the target option view already has, so these codes
        // reuse that view's behaviour rather than repeating it here.
        switch (i) {
            case 0:
                accountsDetails.binding.primaryOption.performClick();
                return;
            case 1:
                accountsDetails.binding.secondaryOption.performClick();
                return;
            case 2:
                accountsDetails.requireActivity().finish();
                return;
            case 3:
                accountsDetails.pickImageLauncher.launch("image/*");
                return;
            default:
                accountsDetails.binding.advancedOption.performClick();
                return;
        }
    }
}
