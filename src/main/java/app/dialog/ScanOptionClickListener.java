/*
 * Click listener for a bottom sheet with two choices that passes a fixed string to the callback
 * and then dismisses the sheet. Kind 0 sends "ivScanQR" and any other kind sends "ivEnterKey".
 */
package app.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.callback.CoroutineFlow;
import lambdas.MultiLambda;
import checks.ParamValidator;

public final class ScanOptionClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final CoroutineFlow callback;
    public final int kind;

    /**
     * The MultiLambda argument is stored in a CoroutineFlow field.
     */
    public ScanOptionClickListener(MultiLambda callback, BottomSheetDialog bottomSheetDialog, int i) {
        this.kind = i;
        this.callback = callback;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CoroutineFlow callback = this.callback;
                ParamValidator.checkNotNull(callback, "$callback");
                BottomSheetDialog bottomSheetDialog = this.dialog;
                ParamValidator.checkNotNull(bottomSheetDialog, "$dialog");
                // The callback is invoked before dismiss, so it runs while the sheet is still
                // showing. An exception from the callback leaves the sheet open.
                callback.invoke("ivScanQR");
                bottomSheetDialog.dismiss();
                return;
            default:
                CoroutineFlow callback2 = this.callback;
                ParamValidator.checkNotNull(callback2, "$callback");
                BottomSheetDialog bottomSheetDialog2 = this.dialog;
                ParamValidator.checkNotNull(bottomSheetDialog2, "$dialog");
                callback2.invoke("ivEnterKey");
                bottomSheetDialog2.dismiss();
                return;
        }
    }
}
