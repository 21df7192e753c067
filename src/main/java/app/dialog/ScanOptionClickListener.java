package app.dialog;

import android.view.View;

import g3.g_2;
import app.callback.CoroutineFlow;
import lambdas.MultiLambda;
import app.validation.ParamValidator;

public final class ScanOptionClickListener implements View.OnClickListener {
    public final g_2 dialog;
    public final CoroutineFlow callback;
    public final int kind;

    public ScanOptionClickListener(MultiLambda callback, g_2 bottomSheetDialog, int i) {
        this.kind = i;
        this.callback = callback;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 reports "ivScanQR" and any other kind reports "ivEnterKey". In both cases the
        // callback runs before the sheet is dismissed.
        switch (this.kind) {
            case 0:
                CoroutineFlow callback = this.callback;
                ParamValidator.checkNotNull(callback, "$callback");
                g_2 bottomSheetDialog = this.dialog;
                ParamValidator.checkNotNull(bottomSheetDialog, "$dialog");
                callback.invoke("ivScanQR");
                bottomSheetDialog.dismiss();
                return;
            default:
                CoroutineFlow callback2 = this.callback;
                ParamValidator.checkNotNull(callback2, "$callback");
                g_2 bottomSheetDialog2 = this.dialog;
                ParamValidator.checkNotNull(bottomSheetDialog2, "$dialog");
                callback2.invoke("ivEnterKey");
                bottomSheetDialog2.dismiss();
                return;
        }
    }
}
