/*
 * Click listener for a confirmation dialog button that dismisses the dialog and then runs the
 * stored callback. Kind only changes the name the null check reports: 0 names a delete callback
 * and any other value names a logout callback. Both paths otherwise behave the same.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.callback.ActionCallback;
import checks.ParamValidator;

public final class ConfirmActionClickListener implements View.OnClickListener {
    public final ActionCallback callback;
    public final Dialog dialog;
    public final int kind;

    public ConfirmActionClickListener(Dialog dialog, ActionCallback actionCallback, int i) {
        this.kind = i;
        this.dialog = dialog;
        this.callback = actionCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog dialog = this.dialog;
                ParamValidator.checkNotNull(dialog, "$dialog");
                ActionCallback actionCallback = this.callback;
                ParamValidator.checkNotNull(actionCallback, "$onDelete");
                // The dialog is dismissed before the callback runs, so the callback starts with
                // the dialog already closing.
                dialog.dismiss();
                actionCallback.invoke();
                return;
            default:
                Dialog dialog2 = this.dialog;
                ParamValidator.checkNotNull(dialog2, "$dialog");
                ActionCallback actionCallback2 = this.callback;
                ParamValidator.checkNotNull(actionCallback2, "$onLogout");
                dialog2.dismiss();
                actionCallback2.invoke();
                return;
        }
    }
}
