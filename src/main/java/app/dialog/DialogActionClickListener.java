/*
 * Click listener for AlertDialog buttons that runs a stored callback and dismisses the dialog.
 * Kinds 0 and 1 dismiss first and then invoke the callback. Any other kind invokes the callback
 * first and dismisses afterwards.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import datastore.internal.ActionCallbackImpl;
import app.callback.ActionCallback;
import checks.ParamValidator;

public final class DialogActionClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ActionCallback callback;
    public final int kind;

    /**
     * This constructor fixes kind at 2, which sends onClick to the default branch.
     */
    public DialogActionClickListener(ActionCallbackImpl actionCallback, AlertDialog alertDialog) {
        this.kind = 2;
        this.callback = actionCallback;
        this.dialog = alertDialog;
    }

    public DialogActionClickListener(AlertDialog alertDialog, ActionCallback actionCallback, int i) {
        this.kind = i;
        this.dialog = alertDialog;
        this.callback = actionCallback;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 differ only in the name passed to the null check.
        switch (this.kind) {
            case 0:
                ActionCallback actionCallback = this.callback;
                ParamValidator.checkNotNull(actionCallback, "$onReplace");
                AlertDialog alertDialog = this.dialog;
                alertDialog.dismiss();
                actionCallback.invoke();
                return;
            case 1:
                ActionCallback actionCallback2 = this.callback;
                ParamValidator.checkNotNull(actionCallback2, "$onKeep");
                AlertDialog alertDialog2 = this.dialog;
                alertDialog2.dismiss();
                actionCallback2.invoke();
                return;
            // In this branch the dialog stays open while the callback runs. It is dismissed only
            // if the callback returns without throwing.
            default:
                ActionCallback actionCallback3 = this.callback;
                ParamValidator.checkNotNull(actionCallback3, "$onDismiss");
                actionCallback3.invoke();
                this.dialog.dismiss();
                return;
        }
    }
}
