// Stand-in for CameraX (androidx.camera.lifecycle.ProcessCameraProvider), which no registry serves here.
// The device it stands for has one camera whose frames come from the image file named by the system
// property "camera.frame.file"; with no such property there are no frames. Only the members that the
// app calls are here: getInstance, whose future completes at once with the process-wide provider, and
// the binding of image analysis to a lifecycle.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

import app.camera.ImageProxyImpl;
import app.vision.AnalysisImage;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;
    private final Set<ImageAnalysis> bound = new HashSet<>();
    private final Set<ImageAnalysis> busy = new HashSet<>();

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

    /**
     * Frames reach each use case while it is bound and its owner is started; as on a device that keeps
     * only the latest frame, the next one comes once the analyzer has closed the last.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, ImageAnalysis... useCases) {
        for (ImageAnalysis useCase : useCases) {
            bound.add(useCase);
            owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onStart(LifecycleOwner source) {
                    deliver(owner, useCase);
                }

                @Override
                public void onDestroy(LifecycleOwner source) {
                    bound.remove(useCase);
                }
            });
        }
    }

    public void unbindAll() {
        bound.clear();
    }

    /** Hands the use case one JPEG frame of the image file, if there is one to give. */
    private void deliver(LifecycleOwner owner, ImageAnalysis useCase) {
        String path = System.getProperty("camera.frame.file");
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null || !bound.contains(useCase) || busy.contains(useCase)
                || !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        busy.add(useCase);
        // About ten frames a second.
        Frame frame = new Frame(ByteBuffer.wrap(jpeg.toByteArray()), bitmap.getWidth(), bitmap.getHeight(), () -> {
            busy.remove(useCase);
            new Handler(Looper.getMainLooper()).postDelayed(() -> deliver(owner, useCase), 100);
        });
        useCase.executor.execute(() -> useCase.analyzer.analyze(new AnalysisImage(new ImageProxyImpl(frame), 0)));
    }

    /** A JPEG camera frame: one plane that holds the compressed picture. */
    private static final class Frame extends Image {
        private final ByteBuffer jpeg;
        private final int width;
        private final int height;
        private final Runnable onClose;
        private final long timestamp = System.nanoTime();

        Frame(ByteBuffer jpeg, int width, int height, Runnable onClose) {
            this.jpeg = jpeg;
            this.width = width;
            this.height = height;
            this.onClose = onClose;
        }

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return new Plane[] {new Plane() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return jpeg;
                }
            }};
        }

        @Override
        public void close() {
            onClose.run();
        }
    }
}
