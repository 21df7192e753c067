// Stand-in for CameraX's CameraSelector (not served): the device stand-in has one camera, the back one.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();
}
