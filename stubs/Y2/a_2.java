// Stand-in for datatransport's PriorityMapping (shrunk name) (not served): only what app.firebase.support.DispatchingCallback calls.
package Y2;

public final class a_2 {
    public enum Priority { DEFAULT, VERY_LOW, HIGHEST }

    /** Maps a stored priority number back to its Priority. */
    public static Priority b(int value) {
        Priority[] values = Priority.values();
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values[value];
    }
}
