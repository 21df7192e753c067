/*
 * Forwards platform back-animation events to a BackCallback, wrapping each BackEvent in a
 * BackEventCompat. Start, progress and cancel are forwarded only while the owner's callback field
 * is non-null.
 */
package app.predictiveback;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;

public final class BackAnimationCallbackAdapter implements OnBackAnimationCallback {

    public final AnimatedBackHandler owner;
    public final BackCallback handler;

    public BackAnimationCallbackAdapter(AnimatedBackHandler owner, BackCallback handler) {
        this.owner = owner;
        this.handler = handler;
    }

    public final void onBackCancelled() {
        if (owner.callback != null) handler.cancelBackProgress();
    }

    public final void onBackInvoked() {
        // This call is not gated on the owner's callback, so the final back action runs even after
        // the owner has cleared that field.
        handler.handleBackInvoked();
    }

    public final void onBackProgressed(BackEvent backEvent) {
        if (owner.callback != null) {
            handler.updateBackProgress(new BackEventCompat(backEvent));
        }
    }

    public final void onBackStarted(BackEvent backEvent) {
        if (owner.callback != null) {
            handler.startBackProgress(new BackEventCompat(backEvent));
        }
    }
}
