/*
 * Makes the advanced section llAdvLL of an account-details binding visible when the bound view is
 * clicked.
 */
package app.account.handlers;

import android.view.View;

import app.bindings.AccountDetailsBinding;

public final class AdvancedLayoutListener implements View.OnClickListener {
    public final int action;
    public final AccountDetailsBinding binding;

    public AdvancedLayoutListener(AccountDetailsBinding accountDetailsBinding, int i) {
        this.action = i;
        this.binding = accountDetailsBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        AccountDetailsBinding accountDetailsBinding = this.binding;
        // Both branches set VISIBLE, so every action code gives the same result; nothing in this
        // listener hides the section again.
        switch (i) {
            case 0:
                accountDetailsBinding.llAdvLL.setVisibility(View.VISIBLE);
                return;
            default:
                accountDetailsBinding.llAdvLL.setVisibility(View.VISIBLE);
                return;
        }
    }
}
