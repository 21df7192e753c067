/*
 * Handles a tap on an account row. An action code fixed at construction decides between two paths:
 * the plain-click callback, or the long-click path, which also adds the account to the adapter's
 * selection set. The listener keeps the adapter and account it was built with and reads them on
 * every click.
 */
package app.ui.adapters;

import android.view.View;

import app.totp.TotpCardState;

import java.util.Set;

import checks.ParamValidator;

public final class AccountClickListener implements View.OnClickListener {
    public final int action;
    public final AccountAdapter adapter;
    public final TotpCardState account;

    public AccountClickListener(AccountAdapter adapter, TotpCardState account, int action) {
        this.action = action;
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public final void onClick(View view) {
        AccountAdapter adapter = this.adapter;
        TotpCardState account = this.account;
        // 0: plain click; any other action also marks the account as selected
        switch (this.action) {
            case 0:
                ParamValidator.checkNotNullParameter(adapter, "this$0");
                ParamValidator.checkNotNullParameter(account, "$account");
                adapter.onAccountClick.invoke(account);
                break;
            default:
                ParamValidator.checkNotNullParameter(adapter, "this$0");
                ParamValidator.checkNotNullParameter(account, "$account");
                // The long-click callback runs before the account is added, so it sees the
                // selection set as it was before this click; an account already in the set is left
                // as is.
                adapter.onAccountLongClick.invoke(account);
                Set<TotpCardState> set = adapter.selectedAccounts;
                if (!set.contains(account)) {
                    set.add(account);
                }
                break;
        }
    }
}
