package com.google.android.gms.internal.mlkit_vision_barcode;

/** Stands in for ML Kit's internal library-name holder (not served). */
public final class zzxa {
    public final String name;

    private zzxa(String name) {
        this.name = name;
    }

    public static zzxa zzb(String name) {
        return new zzxa(name);
    }
}
