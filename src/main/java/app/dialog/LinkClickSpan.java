/*
 * A clickable text span that runs its Action when tapped; in both branches of onClick a non-null
 * action is invoked and a null one makes the tap do nothing.
 */
package app.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import app.callback.Action;

public final class LinkClickSpan extends ClickableSpan {

    public final int kind;
    public final Action action;

    /**
     * The action may be null; construction does not check it, onClick does.
     */
    public LinkClickSpan(Action action, int kind) {
        super();
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View widget) {
        switch (this.kind) {
            case 0:
                Action clickAction = this.action;
                if (clickAction != null) {
                    clickAction.invoke();
                    return;
                }
                return;
            default:
                Action otherAction = this.action;
                if (otherAction != null) {
                    otherAction.invoke();
                    return;
                }
                return;
        }
    }
}
