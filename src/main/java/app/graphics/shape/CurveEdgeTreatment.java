/*
 * Builds one edge of a shape path: it starts the path from length times scale, then draws a single
 * straight line.
 */
package app.graphics.shape;

import geometry.ReflectionAccessor;

public final class CurveEdgeTreatment extends ReflectionAccessor {
    @Override // geometry.ReflectionAccessor
    public final void getEdgePath(float scale, float length, ShapePath backupActionLambda) {
        backupActionLambda.start(length * scale, 180.0f, 90.0f);
        double d = length;
        // sin(90°) is 1 and sin(0°) is 0, so length 10 at scale 2 ends the line at (20, 0).
        backupActionLambda.lineTo((float) (Math.sin(Math.toRadians(90.0f)) * d * scale), (float) (Math.sin(Math.toRadians(0.0f)) * d * scale));
    }
}
