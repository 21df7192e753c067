package app.barcode;

/** Stands in for ML Kit's Play-services module check (not served): the bundled scanner is used. */
public final class PlayServicesCheck {
    public static boolean isAvailable() {
        return false;
    }
}
