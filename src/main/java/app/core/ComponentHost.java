/*
 * Builds a host holding a default store, an empty item list and a multi-purpose handler as its
 * event sink, then registers a HostListener wrapping this host through the provider's whenReady
 * call.
 */
package app.core;

import app.account.handlers.MultiPurposeHandler;
import app.deferred.PendingValue;
import app.events.AnalyticsEventSink;
import app.provider.ListenableProvider;
import app.storage.DefaultStore;
import app.storage.Store;

import java.util.ArrayList;

public final class ComponentHost {
    public volatile Store store;
    public final ArrayList items;
    public volatile AnalyticsEventSink pool;

    /**
     * The provider must also be a ListenableProvider, or the cast throws ClassCastException after
     * the fields are already set.
     */
    public ComponentHost(PendingValue provider) {
        this.store = new DefaultStore();
        this.pool = new MultiPurposeHandler(8);
        this.items = new ArrayList();
        ((ListenableProvider) provider).whenReady(new HostListener(this));
    }
}
