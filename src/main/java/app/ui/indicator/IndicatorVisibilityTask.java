/*
 * Runnable whose kind picks a show or a hide step for an IndicatorView. Kind 0 makes the view
 * visible and, when a minimum show duration is set, records when showing began. Any other kind
 * hides the current drawable. It then makes the view INVISIBLE only if neither the progress nor
 * the indeterminate drawable is still visible, and resets the start time to -1.
 */
package app.ui.indicator;

import android.os.SystemClock;
import android.view.View;

/** Runnable used to schedule indicator visibility changes on the UI thread. */
public final class IndicatorVisibilityTask implements Runnable {
  public final IndicatorView target;
  public final int kind;

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        if (target.minShowDuration > 0) {
          // Uses uptimeMillis, which wall-clock changes do not affect.
          target.showStartTime = SystemClock.uptimeMillis();
        }
        target.setVisibility(View.VISIBLE);
        break;
      default:
        IndicatorDrawable drawable = (IndicatorDrawable) target.getCurrentDrawable();
        drawable.changeVisibility(false, false, true);
        boolean visible =
            (target.getProgressDrawable() != null && target.getProgressDrawable().isVisible())
                || (target.getIndeterminateDrawable() != null
                    && target.getIndeterminateDrawable().isVisible());
        // If either drawable is still visible, the view's visibility is left unchanged.
        if (!visible) {
          target.setVisibility(View.INVISIBLE);
        }
        // Reset whether or not the view was actually hidden.
        target.showStartTime = -1;
        break;
    }
  }

  public IndicatorVisibilityTask(IndicatorView target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
