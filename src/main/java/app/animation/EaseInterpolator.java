/*
 * Returns a scale factor from Interpolation.lerp over the fixed range 0.4 to 1, driven only by
 * progress; delta is not read.
 */
package app.animation;

import app.account.handlers.MultiKindHolder;
import mathutils.Interpolation;

public final class EaseInterpolator extends MultiKindHolder {
    public EaseInterpolator(Object tag) {
        super(tag);
    }

    @Override
    public final float scaleFactor(float progress, float delta) {
        return Interpolation.lerp(0.4f, 1f, progress);
    }
}
