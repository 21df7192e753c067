/*
 * Reads progress-indicator attributes from Material's BaseProgressIndicator styleable into public
 * fields at construction time. It sets the track thickness, the corner radius clamped to half the
 * thickness, the show and hide behaviours, the gap, the indicator colors and the track color. The
 * indicator colors come from colorPrimary when the attribute is unset, from a single color for a
 * plain value, or from a non-empty int array for a reference. With no trackColor, the track uses
 * the first indicator color faded by the theme's disabledAlpha. validate is separate, and the
 * constructor does not call it.
 */
package app.ui.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;

/** Specification for indicator appearance such as size, colors, and track corner radius. */
public abstract class IndicatorSpec {
  public int indicatorSize;
  public int trackCornerRadius;
  public int showBehavior;
  public int hideBehavior;
  public int trackGapSize;

 
  public int trackColor;

  /**
   * The constructor always replaces this with at least one color or throws.
   */
  public int[] indicatorColors = new int[0];



  /** Throws if the track gap size is negative. */
  public void validate() {
    if (trackGapSize < 0) {
      throw new IllegalArgumentException("indicatorTrackGapSize must be >= 0.");
    }
  }

  public IndicatorSpec(Context context, AttributeSet attributeSet,
                       int defStyleAttr, int defStyleRes) {
    TypedArray typedArray2;

    // Used as the thickness when trackThickness is unset.
    int minIndicatorSize =
        context
            .getResources()
            .getDimensionPixelSize(R.dimen.mtrl_progress_track_thickness);

    int[] styleRes = R.styleable.BaseProgressIndicator;



    // This pass only runs Material's theme checks; its array is recycled at once, and the values
    // are read from the second obtainStyledAttributes call.
    ThemeEnforcement.obtainStyledAttributes(
        context,
        attributeSet,
        styleRes,
        defStyleAttr,
        defStyleRes,
        new int[0]).recycle();

    typedArray2 =
        context.obtainStyledAttributes(
            attributeSet, styleRes, defStyleAttr, defStyleRes);


    indicatorSize = MaterialResources.getDimensionPixelSize(
        context, typedArray2, R.styleable.BaseProgressIndicator_trackThickness, minIndicatorSize);

    // Example: a thickness of 4px and a radius of 10px give a radius of 2px, since 4 / 2 = 2 is
    // smaller.
    trackCornerRadius =
        Math.min(
            MaterialResources.getDimensionPixelSize(
                context, typedArray2, R.styleable.BaseProgressIndicator_trackCornerRadius, 0),
            indicatorSize / 2);

    showBehavior = typedArray2.getInt(R.styleable.BaseProgressIndicator_showAnimationBehavior, 0);
    hideBehavior = typedArray2.getInt(R.styleable.BaseProgressIndicator_hideAnimationBehavior, 0);
    // A negative gap is accepted here and is rejected only by validate.
    trackGapSize = typedArray2.getDimensionPixelSize(R.styleable.BaseProgressIndicator_indicatorTrackGapSize, 0);

    // With no value, one theme color is used. A reference (TYPE_REFERENCE) names an int array
    // that must not be empty. Any other value gives one color.
    if (!typedArray2.hasValue(R.styleable.BaseProgressIndicator_indicatorColor)) {
      // If colorPrimary cannot be resolved, the fallback -1, which is opaque white as ARGB, is
      // used.
      indicatorColors =
          new int[] {
              MaterialColors.getColor(
                  context,
                  R.attr.colorPrimary,
                  -1)
          };
    } else if (typedArray2.peekValue(R.styleable.BaseProgressIndicator_indicatorColor).type
        != TypedValue.TYPE_REFERENCE) {
      indicatorColors = new int[] {typedArray2.getColor(R.styleable.BaseProgressIndicator_indicatorColor, -1)};
    } else {
      indicatorColors =
          context.getResources().getIntArray(
              typedArray2.getResourceId(R.styleable.BaseProgressIndicator_indicatorColor, -1));
      if (indicatorColors.length == 0) {
        throw new IllegalArgumentException(
            "indicatorColors cannot be empty when indicatorColor is not used.");
      }
    }

    if (typedArray2.hasValue(R.styleable.BaseProgressIndicator_trackColor)) {
      trackColor = typedArray2.getColor(R.styleable.BaseProgressIndicator_trackColor, -1);
    } else {
      // Starts from the first indicator color, which exists because every color branch above
      // leaves at least one entry.
      trackColor = indicatorColors[0];

      TypedArray themeAttrs =
          context
              .getTheme()
              .obtainStyledAttributes(new int[] {android.R.attr.disabledAlpha});
      // 0.2 is used when the theme defines no disabledAlpha; the array is recycled immediately
      // after the read.
      float disableFactor32 = themeAttrs.getFloat(0, 0.2f);
      themeAttrs.recycle();

      // Scales the color's alpha by the factor: an opaque color with the 0.2 fallback gets alpha
      // 51, since 0.2 × 255 is truncated to 51.
      trackColor =
          MaterialColors.compositeARGBWithAlpha(
              trackColor,
              (int) (disableFactor32 * 255.0f));
    }

    // Recycled last, because every read above uses this array.
    typedArray2.recycle();
  }
}
