package app.collections;

import java.util.Collections;
import java.util.List;

/** Holds the shared empty list (raw, so it stands for an empty list of any element type). */
public final class EmptyItems {
    public static final List INSTANCE = Collections.emptyList();

    private EmptyItems() {
    }
}
