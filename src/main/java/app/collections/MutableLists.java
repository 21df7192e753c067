package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MutableLists {
    private MutableLists() {
    }

    /** A new mutable list holding the elements of {@code items}, in order. */
    public static List copyOf(Collection items) {
        return new ArrayList(items);
    }
}
