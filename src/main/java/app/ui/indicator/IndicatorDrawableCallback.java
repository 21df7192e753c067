/*
 * One animation callback whose behaviour is chosen by kind. Kind 0 ends an indeterminate animation
 * by switching the IndicatorView to determinate mode and applying its stored progress. Kind 1
 * finishes a hide by setting the view's visibilityAfterHide unless keepShown is set. Any other
 * kind retints a MaterialCheckBox button drawable at animation start and end. The view is cast by
 * kind, so a kind that does not match the view's type throws ClassCastException.
 */
package app.ui.indicator;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/** Adapts indicator drawable callback events to an associated host view. */
public final class IndicatorDrawableCallback extends Animatable2Compat.AnimationCallback {
  public final View view;

  @Override
  public final void onAnimationEnd(Drawable drawable) {
    switch (kind) {
      case 0:
        IndicatorView indicatorView = (IndicatorView) view;
        indicatorView.setIndeterminate(false);
        // Indeterminate mode is cleared first, so the progress and animate flag stored on the view
        // are applied in determinate mode.
        indicatorView.applyProgress(indicatorView.storedProgress, indicatorView.storedAnimated);
        return;
      case 1:
        IndicatorView indicatorView2 = (IndicatorView) view;
        // When keepShown is set, the view keeps its current visibility.
        if (!indicatorView2.keepShown) {
          indicatorView2.setVisibility(indicatorView2.visibilityAfterHide);
        }
        return;
      default:
        ColorStateList checkBoxDrawableTintList;
        // At the end of the animation the whole tint list is reapplied, so the drawable follows
        // later state changes; with no tint list, the drawable is left untouched.
        checkBoxDrawableTintList = ((MaterialCheckBox) view).getButtonIconTintList();
        if (checkBoxDrawableTintList != null) {
          DrawableCompat.setTintList(
              drawable,
              checkBoxDrawableTintList
          );
        }
    }
  }

  @Override
  public final void onAnimationStart(Drawable drawable) {
    switch (kind) {
      case 2:
        ColorStateList tintList;
        tintList = ((MaterialCheckBox) view).getButtonIconTintList();
        if (tintList != null) {
          // At the start, one color is fixed for the checkbox's current drawable state, falling
          // back to the list's default color when no state matches.
          int color =
              tintList.getColorForState(
                  ((MaterialCheckBox) view).getDrawableState(),
                  tintList.getDefaultColor()
              );
          DrawableCompat.setTint(drawable, color);
        }
        return;
      default:
        return;
    }
  }

  public final int kind;

  public IndicatorDrawableCallback(View view, int kind) {
    this.kind = kind;
    this.view = view;
  }
}
