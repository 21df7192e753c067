package app.ui.indicator;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

import i0.a_2;
import p1.c_2;

/** Adapts indicator drawable callback events to an associated host view. */
public final class IndicatorDrawableCallback extends c_2 {
  public final View view;

  @Override
  public final void a(Drawable drawable) {
    // Kinds 0 and 1 need an IndicatorView host. Every other kind needs a MaterialCheckBox.
    switch (kind) {
      case 0:
        IndicatorView indicatorView = (IndicatorView) view;
        // Leaves indeterminate mode and reapplies the stored progress and animation flag.
        indicatorView.setIndeterminate(false);
        indicatorView.applyProgress(indicatorView.storedProgress, indicatorView.storedAnimated);
        return;
      case 1:
        IndicatorView indicatorView2 = (IndicatorView) view;
        // keepShown takes precedence over the visibility stored for after the hide.
        if (!indicatorView2.keepShown) {
          indicatorView2.setVisibility(indicatorView2.visibilityAfterHide);
        }
        return;
      default:
        ColorStateList checkBoxDrawableTintList;
        checkBoxDrawableTintList = ((MaterialCheckBox) view).q;
        // Without a tint list, the drawable is left unchanged.
        if (checkBoxDrawableTintList != null) {
          a_2.h(
              drawable,
              checkBoxDrawableTintList
          );
        }
    }
  }

  @Override
  public final void b(Drawable drawable) {
    switch (kind) {
      // Only kind 2 reacts here. The color follows the check box state and falls back to the
      // list's default.
      case 2:
        ColorStateList tintList;
        tintList = ((MaterialCheckBox) view).q;
        if (tintList != null) {
          int color =
              tintList.getColorForState(
                  ((MaterialCheckBox) view).u,
                  tintList.getDefaultColor()
              );
          a_2.g(drawable, color);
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
