/*
 * Dialog dismiss listener that passes the dismissal to one of two targets, chosen by kind. Kind 0
 * casts the stored object to CoroutineFlow and invokes it with the string "dismiss". Any other
 * kind casts it to y_2 and passes it, with the dismissed dialog, to y_2.b. The stored object must
 * match its kind, or the cast throws ClassCastException.
 */
package app.dialog;

import android.content.DialogInterface;

import com.vungle.ads.internal.presenter.y_2;

import app.callback.CoroutineFlow;
import checks.ParamValidator;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object callback;

    public DismissListener(Object obj, int i) {
        this.kind = i;
        this.callback = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                CoroutineFlow callback = (CoroutineFlow) this.callback;
                ParamValidator.checkNotNull(callback, "$callback");
                callback.invoke("dismiss");
                return;
            default:
                y_2.b((y_2) this.callback, dialogInterface);
                return;
        }
    }
}
