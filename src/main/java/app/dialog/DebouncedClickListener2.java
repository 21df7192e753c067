/*
 * Runs an Action on click unless the last handled click was less than intervalMillis ago, so rapid
 * repeat taps are dropped.
 */
package app.dialog;

import android.os.SystemClock;
import android.view.View;

import app.callback.Action;
import app.screens.LanguageSelectAction;

public final class DebouncedClickListener2 implements View.OnClickListener {

    public final long intervalMillis;
    public final Action action;
    public long lastClickTime;

    public DebouncedClickListener2(long intervalMillis, LanguageSelectAction languageSelectAction) {
        this.intervalMillis = intervalMillis;
        this.action = languageSelectAction;
    }

    @Override
    public final void onClick(View v) {
        // Ignore clicks that arrive within the interval of the last handled one.
        if (SystemClock.elapsedRealtime() - lastClickTime < this.intervalMillis) {
            return;
        }
        this.action.invoke();
        // The time is stamped after the action returns, so the action's own run time counts toward
        // the gap; e.g. interval 500 and stamp 10000 mean a click at 10300 is dropped.
        lastClickTime = SystemClock.elapsedRealtime();
    }
}
