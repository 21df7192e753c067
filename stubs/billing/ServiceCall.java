// Stand-in for Play Billing's calls into the store's service (acknowledge, kind 3; legacy buy intent,
// kind 2). Without a bound service the call answers as the library does when the service is gone.
package billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class ServiceCall implements Callable<Object> {
    private final PlayBillingClient client;
    private final int kind;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgeListener listener;
    private final String productId;
    private final String productType;

    public ServiceCall(PlayBillingClient client, AcknowledgePurchaseParams params, AcknowledgeListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.kind = kind;
        this.productId = null;
        this.productType = null;
    }

    public ServiceCall(PlayBillingClient client, String productId, String productType, int kind) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
        this.kind = kind;
        this.params = null;
        this.listener = null;
    }

    @Override
    public Object call() {
        BillingResponse disconnected = BillingResponses.j;
        if (kind == 3) {
            client.g(BillingLogs.a(client.g == null ? 2 : 28, 3, disconnected));
            listener.a(disconnected);
            return null;
        }
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", disconnected.responseCode);
        reply.putString("DEBUG_MESSAGE", disconnected.debugMessage);
        return reply;
    }
}
