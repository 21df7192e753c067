package app.mlkit;

import android.graphics.Bitmap;
import android.media.Image;

/**
 * Stands in for ML Kit's InputImage (not served): a frame to scan, either an upright bitmap or a
 * YUV_420_888 camera image with its rotation.
 */
public final class MlInputImage {
    public final Bitmap bitmap;
    public final Image image;
    public final int width;
    public final int height;
    public final int rotationDegrees;

    public MlInputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.image = null;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotationDegrees = 0;
    }

    public MlInputImage(Image image, int width, int height, int rotationDegrees) {
        checkRotation(rotationDegrees);
        this.bitmap = null;
        this.image = image;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    /** Only quarter turns are accepted, as in ML Kit. */
    public static void checkRotation(int rotationDegrees) {
        if (rotationDegrees != 0 && rotationDegrees != 90 && rotationDegrees != 180 && rotationDegrees != 270) {
            throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        }
    }
}
