/*
 * Scales a side-anchored view during a back gesture. The swipe edge, resolved against layout
 * direction, picks the pivot side, and the two edge flags decide whether the width grows or
 * shrinks; the height always shrinks. Children get counter-scales so their contents keep equal
 * horizontal and vertical scale.
 */
package app.predictiveback;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

import java.util.WeakHashMap;

import mathutils.Interpolation;

import views.ViewRegistry;

public final class SlideBackAnimator extends BackAnimatorBase {

    public final float maxHorizontalDistance;
    public final float edgeOffset;
    public final float maxVerticalDistance;

    public SlideBackAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        maxHorizontalDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        edgeOffset = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        maxVerticalDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    public final void updateProgress(float progress, int swipeEdge, boolean isSystemBack) {
        float interpolationProgress = interpolator.getInterpolation(progress);
        WeakHashMap entries = ViewRegistry.entries;
        View view = this.view;
        boolean fromLeftEdge = (Gravity.getAbsoluteGravity(swipeEdge, view.getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;
        // True when both flags agree. The view then grows by edgeOffset; otherwise it shrinks by
        // maxHorizontalDistance.
        boolean toLeftEdge = isSystemBack == fromLeftEdge;
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // Nothing is done before layout, which also keeps the divisions below away from zero.
        if ((float) viewWidth <= 0.0F) {
            return;
        }

        if ((float) viewHeight <= 0.0F) {
            return;
        }

        float maxHorizontalDistanceRatio = maxHorizontalDistance / (float) viewWidth;
        float edgeOffsetRatio = edgeOffset / (float) viewWidth;
        float maxVerticalDistanceRatio = maxVerticalDistance / (float) viewHeight;
        // The pivot sits on the swiped side: x of 0 for a left-edge swipe, the view's width
        // otherwise.
        float pivotX = fromLeftEdge ? 0.0F : (float) viewWidth;
        float negativeOffset = toLeftEdge ? edgeOffsetRatio : -maxHorizontalDistanceRatio;
        view.setPivotX(pivotX);
        // Example: an edgeOffset of 20 px on a 400 px view gives a ratio of 0.05, so at
        // interpolated progress 1 scaleX is 1.05 in the growing case.
        float horizontalProgress = Interpolation.lerp(0.0F, negativeOffset, interpolationProgress);
        float scaleX = 1.0F + horizontalProgress;
        view.setScaleX(scaleX);
        float verticalProgress = Interpolation.lerp(0.0F, maxVerticalDistanceRatio, interpolationProgress);
        float scaleY = 1.0F - verticalProgress;
        view.setScaleY(scaleY);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // viewWidth - right + width equals viewWidth - left, which is the parent's right
                // edge in the child's coordinates. Otherwise -left is the parent's left edge.
                float px = fromLeftEdge ? (float) (viewWidth - child.getRight() + child.getWidth()) : -(float) child.getLeft();
                child.setPivotX(px);
                float py = -(float) child.getTop();
                child.setPivotY(py);
                float childScaleX = toLeftEdge ? 1.0F - horizontalProgress : 1.0F;
                // Continuing the example with scaleY 0.95: childScaleX is 0.95 and childScaleY is
                // 1.05/0.95*0.95 = 1.05. Both combined scales are then 1.05*0.95 = 0.9975, so the
                // child keeps its aspect ratio.
                float childScaleY = scaleY != 0.0F ? scaleX / scaleY * childScaleX : 1.0F;
                child.setScaleX(childScaleX);
                child.setScaleY(childScaleY);
            }
        }
    }
}
