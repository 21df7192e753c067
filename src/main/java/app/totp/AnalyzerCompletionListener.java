package app.totp;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.vision.AnalysisImage;

/**
 * Closes the analysed frame once its barcode task ends, whether it found codes or failed, so the
 * camera can deliver the next frame.
 */
public final class AnalyzerCompletionListener implements OnCompleteListener {
    public final AnalysisImage image;
    public final int kind;

    public AnalyzerCompletionListener(AnalysisImage image, int kind) {
        this.image = image;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        image.close();
    }
}
