// Stand-in for CameraX's ImageAnalysis use case (not served): the analyzer, and the executor it runs on,
// that the camera stand-in (ProcessCameraProvider) hands each frame to.
package androidx.camera.core;

import java.util.concurrent.Executor;

import app.vision.ImageAnalyzer;

public final class ImageAnalysis {
    public Executor executor;
    public ImageAnalyzer analyzer;

    public void setAnalyzer(Executor executor, ImageAnalyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
