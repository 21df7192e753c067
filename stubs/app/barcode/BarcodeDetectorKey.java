package app.barcode;

/** Stands in for ML Kit's BarcodeScannerOptions (not served): which formats a scanner reads. */
public final class BarcodeDetectorKey {
    public final boolean qrOnly;

    public BarcodeDetectorKey(boolean qrOnly) {
        this.qrOnly = qrOnly;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BarcodeDetectorKey && ((BarcodeDetectorKey) o).qrOnly == qrOnly;
    }

    @Override
    public int hashCode() {
        return qrOnly ? 1 : 0;
    }
}
