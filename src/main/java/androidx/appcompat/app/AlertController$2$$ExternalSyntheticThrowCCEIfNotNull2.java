package androidx.appcompat.app;

/** The shrinker's check for a cast that can only hold null: any other value fails the cast. */
public final class AlertController$2$$ExternalSyntheticThrowCCEIfNotNull2 {
    private AlertController$2$$ExternalSyntheticThrowCCEIfNotNull2() {
    }

    public static void m(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
