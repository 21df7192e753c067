package checks;

/** The check for a cast that can only hold null: any other value fails the cast. */
public final class CastChecks {
    private CastChecks() {
    }

    public static void throwIfNotNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
