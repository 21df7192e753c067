/*
 * Shrinks a bottom-anchored view as a back gesture progresses and rescales its children so their
 * contents keep equal horizontal and vertical scale. createAnimator builds the animation that
 * returns all of it to full size.
 */
package app.predictiveback;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

import interpolators.StandardInterpolator;

import mathutils.Interpolation;

public final class ScaleBackAnimator extends BackAnimatorBase {

    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public ScaleBackAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    public final AnimatorSet createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Each playTogether call adds to the same set, so the view's and children's animators all
        // start together. Children only need scaleY restored, because that is the only child
        // property updateProgress changes.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0F), ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0F));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                animatorSet.playTogether(ObjectAnimator.ofFloat(child, View.SCALE_Y, 1.0F));
            }
        }
        animatorSet.setInterpolator(new StandardInterpolator());
        return animatorSet;
    }

    public final void updateProgress(float progress) {
        float interpolatedProgress = interpolator.getInterpolation(progress);
        View view = this.view;
        float width = (float) view.getWidth();
        float height = (float) view.getHeight();
        // Views not yet laid out are skipped, which also keeps the divisions below away from zero.
        if (width > 0.0F && height > 0.0F) {
            float maxScaleXRatio = maxScaleXDistance / width;
            float maxScaleYRatio = maxScaleYDistance / height;
            // Example: with a maxScaleXDistance of 48 px on a 400 px wide view the ratio is 0.12,
            // so at interpolated progress 0.5 scaleX becomes 0.94.
            float fx = Interpolation.lerp(0.0F, maxScaleXRatio, interpolatedProgress);
            float fy = Interpolation.lerp(0.0F, maxScaleYRatio, interpolatedProgress);
            float newX = 1.0F - fx;
            float newY = 1.0F - fy;
            view.setScaleX(newX);
            // A pivot on the bottom edge keeps the view anchored there while its top moves down.
            view.setPivotY(height);
            view.setScaleY(newY);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    var child = ((ViewGroup) view).getChildAt(i);
                    var oy = -(float) child.getTop();
                    // A pivot of minus the child's top places it on the parent's top edge.
                    child.setPivotY(oy);
                    // A child scaleY of newX/newY makes the child's total vertical scale
                    // newY*(newX/newY) = newX, matching its horizontal scale. For example, 0.94
                    // and 0.97 give 0.969.
                    float scaleChild = newY != 0.0F ? (newX / newY) : 1.0F;
                    child.setScaleY(scaleChild);
                }
            }
        }
    }
}
