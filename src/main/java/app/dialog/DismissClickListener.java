/*
 * Click listener that closes its stored dialog when tapped. Both kind values take the same path:
 * null-check the dialog with ParamValidator, then dismiss it. The kind chosen at construction
 * therefore has no effect on behavior.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import checks.ParamValidator;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DismissClickListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog;
        switch (this.kind) {
            case 0:
                dialog = this.dialog;
                ParamValidator.checkNotNull(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                dialog = this.dialog;
                ParamValidator.checkNotNull(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
