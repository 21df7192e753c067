package com.applovin.exoplayer2.ui;

import android.app.Activity;
import android.content.SharedPreferences;

import app.ads.AppOpenAdManager;
import app.imaging.OperationQueueHolder;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayDeque;

/**
 * A Runnable for two jobs: `kind` picks the job, `target` is what it works on.
 * Kind 4 shows the cached app-open ad over the current activity (target: AppOpenAdManager).
 * Kind 24 writes a topic operation queue back to its preferences (target: OperationQueueHolder).
 */
public final class MultiRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public MultiRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 4: {
                AppOpenAdManager manager = (AppOpenAdManager) this.target;
                AppOpenAd ad = AppOpenAdManager.appOpenAd;
                Activity activity = manager.currentActivity;
                if (ad != null && activity != null) {
                    ad.show(activity);
                }
                return;
            }
            case 24: {
                // Each item is followed by the separator, so "a" and "b" are stored as "a,b,".
                OperationQueueHolder holder = (OperationQueueHolder) this.target;
                ArrayDeque queue = (ArrayDeque) holder.queue;
                synchronized (queue) {
                    StringBuilder stored = new StringBuilder();
                    for (Object item : queue) {
                        stored.append((String) item).append((String) holder.separator);
                    }
                    ((SharedPreferences) holder.prefs).edit().putString((String) holder.queueKey, stored.toString()).commit();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
