// Stand-in for Play Billing's internal immutable list (com.google.android.gms.internal.play_billing.zzai).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class zzai<E> extends AbstractList<E> {
    private static final zzai<Object> EMPTY = new zzai<>(Collections.emptyList());
    private final List<E> items;

    private zzai(List<E> items) {
        this.items = items;
    }

    /** An immutable copy; null elements are refused. */
    public static <E> zzai<E> zzj(Collection<? extends E> items) {
        for (Object item : items) {
            if (item == null) {
                throw new NullPointerException("at index " + new ArrayList<>(items).indexOf(null));
            }
        }
        return new zzai<>(Collections.unmodifiableList(new ArrayList<E>(items)));
    }

    /** The empty list. */
    @SuppressWarnings("unchecked")
    public static <E> zzai<E> zzk() {
        return (zzai<E>) EMPTY;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
