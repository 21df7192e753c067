// Stand-in for Play Billing (com.android.billingclient.api.BillingClientImpl). The billing service of
// the Play Store is never found on this host, so the client never becomes ready: no product, no
// purchase, and every call answers as the library does without a connection.
// connectionState: 0 disconnected, 1 connecting, 2 connected, 3 closed. The shrunk Kotlin callers name
// the members by letter (a = connectionState, b = libraryVersion, e = context, h = serviceConnection).
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class PlayBillingClient {
    public volatile int connectionState = 0;
    public final String libraryVersion = "7.1.1";
    /** The main-thread handler that results are posted on. */
    public final Handler c;
    public final BillingBroadcastManager d;
    public final Context context;
    /** The bound billing service, while connected. */
    public volatile IBinder g;
    public PlayServiceConnection serviceConnection;
    /** Capabilities that the connected service reports; none without a service. */
    public boolean i, k, l, m, n, o, p, q;
    public final PendingPurchasesParams t;
    public boolean u = false;
    public ExecutorService v;
    private final List<BillingLog> logs = Collections.synchronizedList(new ArrayList<BillingLog>());

    public PlayBillingClient(PendingPurchasesParams pendingPurchasesParams, Context context, PurchasesListener listener) {
        this.t = pendingPurchasesParams;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.c = new Handler(Looper.getMainLooper());
        this.d = new BillingBroadcastManager(this.context, listener);
    }

    public int getA() {
        return connectionState;
    }

    public void setA(int state) {
        connectionState = state;
    }

    public String getB() {
        return libraryVersion;
    }

    public Context getE() {
        return context;
    }

    public PlayServiceConnection getH() {
        return serviceConnection;
    }

    public void setH(PlayServiceConnection connection) {
        serviceConnection = connection;
    }

    public boolean isReady() {
        return connectionState == 2 && g != null && serviceConnection != null;
    }

    public boolean a() {
        return isReady();
    }

    /** The handler of the calling thread, or the main one. */
    public Handler b() {
        return Looper.myLooper() == null ? c : new Handler(Looper.myLooper());
    }

    /** Hands a result to the purchases listener on the main thread. */
    public void c(final BillingResponse result) {
        if (Thread.interrupted()) {
            return;
        }
        c.post(new Runnable() {
            @Override
            public void run() {
                if (d.b != null) {
                    d.b.k(result, null);
                }
            }
        });
    }

    /** The result of a call that could not be scheduled. */
    public BillingResponse d() {
        return connectionState == 0 || connectionState == 3 ? BillingResponses.j : BillingResponses.internalError;
    }

    /** Runs the call on the client's executor; after timeoutMillis it is cancelled and onTimeout runs. */
    public Future<?> f(Callable<?> call, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        if (v == null) {
            v = Executors.newSingleThreadExecutor();
        }
        try {
            final Future<?> future = v.submit(call);
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!future.isDone() && !future.isCancelled()) {
                            future.cancel(true);
                            zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                            if (onTimeout != null) {
                                onTimeout.run();
                            }
                        }
                    }
                }, (long) (timeoutMillis * 0.95d));
            }
            return future;
        } catch (Exception e) {
            zzb.zzl("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    /** Records a failure. */
    public void g(BillingLog log) {
        logs.add(log);
        zzb.zzj("BillingClient", String.valueOf(log));
    }

    /** Records a call. */
    public void h(BillingLog log) {
        logs.add(log);
    }

    public void logError(BillingLog log) {
        g(log);
    }

    public void logEvent(BillingLog log) {
        h(log);
    }

    public List<BillingLog> getLogs() {
        return new ArrayList<>(logs);
    }

    /**
     * For tests only (neither the app nor this stand-in calls it): the store's "purchases updated"
     * answer, as after a purchase flow; result and purchases reach the app's purchases listener on
     * the main thread.
     */
    public void updatePurchasesForTest(final BillingResponse result, final List<com.android.billingclient.api.Purchase> purchases) {
        c.post(new Runnable() {
            @Override
            public void run() {
                d.b.k(result, purchases);
            }
        });
    }

    /** Asks the store for the products' details; without a connection the answer is SERVICE_DISCONNECTED. */
    public void queryProductDetailsAsync(List<String> productIds, String productType, ProductDetailsListener listener) {
        BillingResponse result = isReady() ? BillingResponses.internalError : BillingResponses.j;
        g(BillingLogs.a(2, 7, result));
        listener.j(result, new ArrayList<app.billing.ProductDetails>());
    }

    /** Asks the store for the owned purchases; without a connection the answer is SERVICE_DISCONNECTED. */
    public void queryPurchasesAsync(String productType, PurchaseUpdateListener listener) {
        BillingResponse result = isReady() ? BillingResponses.internalError : BillingResponses.j;
        g(BillingLogs.a(2, 9, result));
        listener.onPurchasesUpdated(result, Collections.emptyList());
    }
}
