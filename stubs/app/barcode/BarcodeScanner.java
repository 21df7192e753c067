// Stand-in for ML Kit barcode scanning (not served): frames are decoded with ZXing.
package app.barcode;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.animation.Barcode;
import app.mlkit.MlInputImage;
import app.mlkit.MlKitException;

/**
 * Stands in for ML Kit's BarcodeScanner (not served): runs detection tasks on its executor with
 * the ZXing-backed detector, until closed.
 */
public final class BarcodeScanner implements AutoCloseable {
    public static final BarcodeDetectorKey defaultKey = new BarcodeDetectorKey(false);

    public final BarcodeDetectorFactory detector;
    public final Executor executor;
    public final Object libraryName;
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    public final LoadTask task = new LoadTask();

    public BarcodeScanner(BarcodeDetectorFactory detector, Executor executor, Object libraryName) {
        this.detector = detector;
        this.executor = executor;
        this.libraryName = libraryName;
    }

    /** Decodes one frame; called by DetectTask on the executor. */
    public List<Barcode> detect(MlInputImage image) {
        return detector.detect(image);
    }

    @Override
    public void close() {
        if (closed.compareAndSet(false, true)) {
            cancellationTokenSource.cancel();
        }
    }

    /** The detector needs no model download here, so work runs as soon as the executor takes it. */
    public static final class LoadTask {
        public <T> Task<T> callAfterLoad(Executor executor, Callable<T> callable, CancellationToken token) {
            TaskCompletionSource<T> source = new TaskCompletionSource<>(token);
            executor.execute(() -> {
                if (token.isCancellationRequested()) {
                    source.trySetException(new MlKitException("Operation cancelled", 1));
                    return;
                }
                try {
                    source.trySetResult(callable.call());
                } catch (MlKitException e) {
                    source.trySetException(e);
                } catch (Exception e) {
                    source.trySetException(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e));
                }
            });
            return source.getTask();
        }
    }
}
