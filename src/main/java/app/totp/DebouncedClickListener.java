/*
 * Drops clicks that come too soon after the previous one and forwards the rest to the callback
 * held by the CallbackHolder subclass. Every subclass must therefore also be a CallbackHolder.
 */
package app.totp;

import android.os.SystemClock;
import android.view.View;

import app.account.handlers.MultiPurposeHandler;
import app.dialog.CallbackHolder;

public abstract class DebouncedClickListener implements View.OnClickListener {
    /**
     * Starts at zero, so the first click passes once uptime exceeds 700 ms.
     */
    public long lastClickTime;

    static {
        new MultiPurposeHandler(3, 0);
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // ignore clicks within 700 ms of the previous one
        if (now - lastClickTime <= 700) {
            return;
        }
        lastClickTime = now;
        ((CallbackHolder) this).callback.invoke();
    }
}
