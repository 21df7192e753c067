package com.google.android.gms.internal.mlkit_vision_common;

/** Stands in for ML Kit's internal logger key (not served): names the component that logs. */
public final class zzms {
    public final String name;

    private zzms(String name) {
        this.name = name;
    }

    public static zzms zzb(String name) {
        return new zzms(name);
    }
}
