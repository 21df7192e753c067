/*
 * Keeps an Action in a public final field on a DebouncedClickListener subclass; nothing here
 * invokes it.
 */
package app.dialog;

import app.callback.Action;
import app.totp.DebouncedClickListener;

public final class CallbackHolder extends DebouncedClickListener {

    public final Action callback;

    public CallbackHolder(Action callback) {
        this.callback = callback;
    }
}
