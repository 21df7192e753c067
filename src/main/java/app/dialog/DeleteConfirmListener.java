/*
 * Confirms a dialog choice by passing a value to a CoroutineFlow callback and then dismissing the
 * dialog. The constructor used fixes kind: the account-delete form sends the TotpCardState from a
 * bottom sheet, the text form sends the EditText's trimmed contents from an AlertDialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.account.handlers.AccountDeleteCallback;
import androidx.appcompat.app.AppCompatDialog;
import app.callback.CoroutineFlow;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.text.StringExtensions;
import app.totp.TotpCardState;

import datastore.internal.DispatchLambda;

public final class DeleteConfirmListener implements View.OnClickListener {

    /* Selects which click action this listener performs. */
    public final int kind;
    public final CoroutineFlow callback;
    public final Object arg;
    public final Dialog dialog;

    public DeleteConfirmListener(AccountDeleteCallback onDelete, TotpCardState account, BottomSheetDialog bottomSheetDialog) {
        this.kind = 0;
        this.callback = onDelete;
        this.arg = account;
        this.dialog = bottomSheetDialog;
    }

    public DeleteConfirmListener(EditText editText, DispatchLambda onSuccess, AlertDialog alertDialog) {
        this.kind = 1;
        this.arg = editText;
        this.callback = onSuccess;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int act = this.kind;
        CoroutineFlow cb = this.callback;
        Dialog diag = this.dialog;
        Object ctx = this.arg;
        // The casts below rely on the constructor pairing: kind 0 holds a TotpCardState and a
        // BottomSheetDialog, every other kind an EditText and an AlertDialog.
        switch (act) {
            case 0: {
                TotpCardState totpCardState = (TotpCardState) ctx;
                AppCompatDialog bottomSheetDialog = (BottomSheetDialog) diag;
                cb.invoke(totpCardState);
                bottomSheetDialog.dismiss();
                return;
            }
            default: {
                EditText editText = (EditText) ctx;
                Dialog dialog = (AlertDialog) diag;
                // The callback gets the text after StringExtensions.trim and runs before the
                // dismiss; no check for empty text is made here.
                cb.invoke(StringExtensions.trim(editText.getText().toString()).toString());
                dialog.dismiss();
                return;
            }
        }
    }
}
