package app.barcode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Provider;

/**
 * Stands in for ML Kit's barcode component registry (not served): the detector for each option
 * set, and the background executor that scanning runs on.
 */
public final class BarcodeComponentRegistry {
    public final Map<BarcodeDetectorKey, BarcodeDetectorFactory> detectorFactories = new HashMap<>();
    public final ExecutorHolder executorHolder = new ExecutorHolder();

    public BarcodeComponentRegistry() {
        detectorFactories.put(BarcodeScanner.defaultKey, new BarcodeDetectorFactory(BarcodeScanner.defaultKey));
    }

    public static final class ExecutorHolder {
        private final Executor executor = Executors.newSingleThreadExecutor();
        public final Provider<Executor> provider = () -> executor;
    }
}
