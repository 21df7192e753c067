/*
 * Base for predictive-back animators. It resolves, from the view's theme, the easing curve and
 * three durations its subclasses share. A decelerating cubic curve and the values 300, 150 and 100
 * are passed as the defaults.
 */
package app.predictiveback;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.activity.BackEventCompat;

import com.google.android.material.R;

import curves.PathInterpolators;

import utils.AdUtils;

public abstract class BackAnimatorBase {

    /**
     * Not assigned in this class.
     */
    public BackEventCompat backEvent;
    public final View view;
    public final TimeInterpolator interpolator;
    public final int longDuration;
    public final int mediumDuration;
    public final int shortDuration;

    public BackAnimatorBase(View view) {
        this.view = view;
        Context context = view.getContext();
        this.interpolator = AdUtils.resolveInterpolator(context, R.attr.motionEasingStandardDecelerateInterpolator, PathInterpolators.cubic(0.0F, 0.0F, 0.0F, 1.0F));
        // Durations are named by length: longDuration reads motionDurationMedium2, and the two
        // shorter ones read Short3 and Short2.
        this.longDuration = AdUtils.resolveDuration(context, R.attr.motionDurationMedium2, 300);
        this.mediumDuration = AdUtils.resolveDuration(context, R.attr.motionDurationShort3, 150);
        this.shortDuration = AdUtils.resolveDuration(context, R.attr.motionDurationShort2, 100);
    }
}
