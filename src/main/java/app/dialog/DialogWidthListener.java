/*
 * On-show listener that restyles an AlertDialog's window once it appears. It makes the window
 * background transparent and sets the window width to a fraction of the screen width. Kind 0 reads
 * a Fragment's resources and uses 95 percent. Any other kind reads a Context's resources and uses
 * 90 percent.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import checks.ParamValidator;

public final class DialogWidthListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final Object obj;
    public final int kind;

    public DialogWidthListener(AlertDialog alertDialog, Object obj, int i) {
        this.kind = i;
        this.dialog = alertDialog;
        this.obj = obj;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                Fragment fragment = (Fragment) this.obj;
                ParamValidator.checkNotNull(fragment, "$this_showReplaceAccountDialog");
                AlertDialog alertDialog = this.dialog;
                // getWindow can return null, so both the transparent background and the final
                // setAttributes are skipped in that case.
                Window window = alertDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                // A fresh LayoutParams is filled from the window's current attributes, so setting
                // it back changes only the width.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(window != null ? window.getAttributes() : null);
                Resources resources = fragment.getResources();
                // The product is truncated to an int: on a 1080-pixel-wide display, 1080 × 0.95 =
                // 1026.0 gives 1026 pixels.
                layoutParams.width = (int) (resources.getDisplayMetrics().widthPixels * 0.95d);
                if (window != null) {
                    window.setAttributes(layoutParams);
                }
                return;
            default:
                Context context = (Context) this.obj;
                ParamValidator.checkNotNull(context, "$this_showAskPasswordDialog");
                AlertDialog alertDialog2 = this.dialog;
                Window window2 = alertDialog2.getWindow();
                if (window2 != null) {
                    window2.setBackgroundDrawableResource(android.R.color.transparent);
                }
                WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
                layoutParams2.copyFrom(window2 != null ? window2.getAttributes() : null);
                Resources resources2 = context.getResources();
                // On the same 1080-pixel display, 1080 × 0.9 = 972.0 gives 972 pixels.
                layoutParams2.width = (int) (resources2.getDisplayMetrics().widthPixels * 0.9d);
                if (window2 != null) {
                    window2.setAttributes(layoutParams2);
                }
                return;
        }
    }
}
