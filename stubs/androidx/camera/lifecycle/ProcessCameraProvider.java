// Stand-in for CameraX (androidx.camera.lifecycle.ProcessCameraProvider), which no registry serves here.
// The device it stands for has one camera whose frames come from the image file named by the system
// property "camera.frame.file"; with no such property there are no frames. Only the members that the
// app calls are here: getInstance, whose future completes at once with the process-wide provider.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.concurrent.futures.ResolvableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private ProcessCameraProvider() {
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(instance);
        return future;
    }
}
