/*
 * Scans camera frames for barcodes. analyze turns each frame into an MlInputImage: JPEG frames are
 * decoded and rotated into a Bitmap, and YUV_420_888 frames are wrapped together with their
 * rotation. The image goes to the BarcodeScanner built in the constructor, and listeners are
 * chained on the returned Task. Successful results go toward the flow supplied as the analyzer's
 * dependencies and failures to a DispatchingCallback. The AnalyzerCompletionListener runs after
 * either outcome.
 */
package app.totp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxa;
import com.google.android.gms.internal.mlkit_vision_common.zzms;
import com.google.android.gms.internal.mlkit_vision_common.zzmu;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import app.account.handlers.AnalyzerDependencies;
import app.ads.ConsentUpdateListener;
import app.barcode.BarcodeComponentRegistry;
import app.barcode.BarcodeDetectorFactory;
import app.barcode.BarcodeDetectorKey;
import app.barcode.BarcodeScanner;
import app.barcode.DetectTask;
import app.barcode.PlayServicesCheck;
import app.component.ComponentContainer;
import app.callback.CoroutineFlow;
import app.firebase.support.DispatchingCallback;
import app.mlkit.MlInputImage;
import app.mlkit.MlKitException;
import app.tasks.SuccessTaskFunction;
import app.vision.AnalysisImage;
import app.vision.ImageAnalyzer;
import datastore.internal.DispatchLambda;

public final class BarcodeImageAnalyzer implements ImageAnalyzer {
    public final CoroutineFlow scope;
    public final BarcodeScanner barcodeScanner;

    public BarcodeImageAnalyzer(AnalyzerDependencies analyzerDependencies) {
        // The dependencies object doubles as the result flow, read back through getOnDetected.
        this.scope = analyzerDependencies;
        BarcodeComponentRegistry barcodeComponentRegistry = (BarcodeComponentRegistry) ComponentContainer.getInstance().get(BarcodeComponentRegistry.class);
        BarcodeDetectorKey barcodeDetectorKey = BarcodeScanner.defaultKey;
        // The name passed to zzxa.zzb depends on PlayServicesCheck.isAvailable: "barcode-scanning"
        // when it is true, the other name when it is false. The detector factory and executor come
        // from the shared registry.
        this.barcodeScanner = new BarcodeScanner((BarcodeDetectorFactory) barcodeComponentRegistry.detectorFactories.get(barcodeDetectorKey), (Executor) barcodeComponentRegistry.executorHolder.provider.get(), zzxa.zzb(true != PlayServicesCheck.isAvailable() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning"));
    }

    /** The callback that receives each barcode found (DispatchLambda kind 15 reads it). */
    public final CoroutineFlow getOnDetected() {
        return scope;
    }

    @Override // app.vision.ImageAnalyzer
    public final void analyze(AnalysisImage analysisImage) {
        MlInputImage mlInputImage;
        Image image = analysisImage.imageProxy.getImage();
        // A frame with no backing image is dropped before any scanning or listener setup.
        if (image == null) {
            return;
        }
        int rotationDegrees = analysisImage.rotationProvider.getRotationDegrees();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Preconditions.checkNotNull(image, "Please provide a valid image");
        // Rejects rotations that MlInputImage does not accept before any decoding work is done.
        MlInputImage.checkRotation(rotationDegrees);
        // Any format but JPEG and YUV_420_888 fails here.
        Preconditions.checkArgument(image.getFormat() == ImageFormat.JPEG || image.getFormat() == ImageFormat.YUV_420_888, "Only JPEG and YUV_420_888 are supported now");
        Image.Plane[] planes = image.getPlanes();
        int limit;
        if (image.getFormat() == ImageFormat.JPEG) {
            // Byte count for the metrics call below, equal to the size of the single JPEG plane.
            limit = image.getPlanes()[0].getBuffer().limit();
            Preconditions.checkArgument(image.getFormat() == ImageFormat.JPEG, "Only JPEG is supported now");
            Image.Plane[] jpegPlanes = image.getPlanes();
            // JPEG data must sit in exactly one plane. Anything else throws instead of decoding a
            // partial image.
            if (jpegPlanes == null || jpegPlanes.length != 1) {
                throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
            }
            ByteBuffer buffer = jpegPlanes[0].getBuffer();
            ((Buffer) buffer).rewind();
            int remaining = buffer.remaining();
            byte[] bytes = new byte[remaining];
            buffer.get(bytes);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap rotatedBitmap;
            // With no rotation, the bitmap is copied at its own size.
            if (rotationDegrees == 0) {
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
            } else {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationDegrees);
                // Makes a filtered, rotated copy. At 90 or 270 degrees width and height swap, so
                // 640x480 becomes 480x640.
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            }
            mlInputImage = new MlInputImage(rotatedBitmap);
        } else {
            // Each plane is rewound so the scanner reads from the start; planes with a null buffer
            // are skipped.
            for (Image.Plane plane : planes) {
                if (plane.getBuffer() != null) {
                    ((Buffer) plane.getBuffer()).rewind();
                }
            }
            mlInputImage = new MlInputImage(image, image.getWidth(), image.getHeight(), rotationDegrees);
            // Estimates the frame size from the first plane: a 307200-byte plane gives 307200 * 3
            // / 2 = 460800.
            limit = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
        }
        // Reports format, start time, size, byte estimate and rotation to zzmu.zza before scanning
        // starts.
        zzmu.zza(zzms.zzb("vision-common"), image.getFormat(), 5, elapsedRealtime, image.getHeight(), image.getWidth(), limit, rotationDegrees);
        BarcodeScanner scanner = this.barcodeScanner;
        Task process;
        // Holding the scanner's lock keeps the closed check and the start of the task together as
        // one step for other holders of that lock.
        synchronized (scanner) {
            Preconditions.checkNotNull(mlInputImage, "InputImage can not be null");
            if (scanner.closed.get()) {
                process = Tasks.forException(new MlKitException("This detector is already closed!", 14));
            } else if (mlInputImage.width >= 32 && mlInputImage.height >= 32) {
                process = scanner.task.callAfterLoad(scanner.executor, new DetectTask(scanner, mlInputImage), scanner.cancellationTokenSource.getToken());
            } else {
                process = Tasks.forException(new MlKitException("InputImage width and height should be at least 32!", 3));
            }
        }
        int i4 = mlInputImage.width;
        int i5 = mlInputImage.height;
        // The scanner, width and height go to SuccessTaskFunction, and a successful result is
        // dispatched through DispatchLambda kind 15. The completion listener runs on both success
        // and failure. Precondition errors thrown earlier in this method go straight to the caller
        // and skip all these listeners.
        process.onSuccessTask(new SuccessTaskFunction(scanner, i4, i5)).addOnSuccessListener(new ConsentUpdateListener(7, new DispatchLambda(this, 15))).addOnFailureListener(new DispatchingCallback(10)).addOnCompleteListener(new AnalyzerCompletionListener(analysisImage, 0));
    }
}
