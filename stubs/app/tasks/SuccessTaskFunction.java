package app.tasks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.barcode.BarcodeScanner;

/**
 * Stands in for ML Kit's result step after detection (not served): passes the detected barcodes
 * on; the frame size is kept for the stand-in's log only.
 */
public final class SuccessTaskFunction implements SuccessContinuation<Object, Object> {
    public final BarcodeScanner scanner;
    public final int width;
    public final int height;

    public SuccessTaskFunction(BarcodeScanner scanner, int width, int height) {
        this.scanner = scanner;
        this.width = width;
        this.height = height;
    }

    @Override
    public Task<Object> then(Object result) {
        return Tasks.forResult(result);
    }
}
