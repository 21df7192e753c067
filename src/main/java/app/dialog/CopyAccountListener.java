/*
 * Handles a click in a bottom sheet by copying the account's one-time code as text through
 * AdUtils.copyText and then dismissing that sheet. All four inputs are fixed at construction, so
 * one listener serves one sheet and one account.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.totp.TotpCardState;
import utils.AdUtils;
import app.text.StringUtils;

public final class CopyAccountListener implements View.OnClickListener {

    public final int kind;
    public final Activity activity;
    public final TotpCardState account;
    public final BottomSheetDialog dialog;

    public CopyAccountListener(Activity activity, TotpCardState totpCardState, BottomSheetDialog bottomSheetDialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.account = totpCardState;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Activity activity = this.activity;
        TotpCardState totpCardState = this.account;
        AppCompatDialog bottomSheetDialog = this.dialog;
        // Every value of kind, 0 or any other, runs the same steps: String.valueOf turns the code
        // into text, StringUtils.padStart gets it with width 6, the result is copied, and only
        // then is the sheet dismissed.
        switch (kind) {
            case 0:
                AdUtils.copyText(activity, StringUtils.padStart(String.valueOf(totpCardState.oneTimeCode), 6));
                bottomSheetDialog.dismiss();
                return;
            default:
                AdUtils.copyText(activity, StringUtils.padStart(String.valueOf(totpCardState.oneTimeCode), 6));
                bottomSheetDialog.dismiss();
                return;
        }
    }
}
