/*
 * Registers at most one OnBackInvokedCallback with the dispatcher found from a view, and removes
 * it again. The callback field doubles as the registered flag, so register and unregister are
 * meant to alternate.
 */
package app.predictiveback;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;


import androidx.annotation.NonNull;

public class PredictiveBackHandler {

    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(BackCallback backCallback) {
        // The default callback only forwards the final back action; register builds its callback
        // through this method, so a subclass can override it.
        return backCallback::handleBackInvoked;
    }

    public void register(@NonNull BackCallback backCallback, @NonNull View view, boolean overlay) {
        if (this.callback != null) {
            return;
        }
        var findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher();
        if (findOnBackInvokedDispatcher == null) {
            // With no dispatcher, as for a detached view, nothing is registered and callback stays
            // null, so a later call can retry.
            return;
        }
        // Overlay priority when requested, default priority otherwise
        findOnBackInvokedDispatcher.registerOnBackInvokedCallback(overlay ? OnBackInvokedDispatcher.PRIORITY_OVERLAY : OnBackInvokedDispatcher.PRIORITY_DEFAULT, this.callback = this.createCallback(backCallback));
    }

    public void unregister(@NonNull View view) {
        var findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher();
        if (findOnBackInvokedDispatcher == null) {
            // Returning here leaves callback set, so later register calls keep returning early.
            return;
        }
        findOnBackInvokedDispatcher.unregisterOnBackInvokedCallback(this.callback);
        this.callback = null;
    }
}
