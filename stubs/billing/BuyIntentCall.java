// Stand-in for Play Billing's getBuyIntent call with extra params. Without a bound service the reply
// carries SERVICE_DISCONNECTED, as the library reports a lost service.
package billing;

import android.os.Bundle;

import app.billing.BillingFlowParams;

import java.util.concurrent.Callable;

public final class BuyIntentCall implements Callable<Bundle> {
    private final PlayBillingClient client;
    public final int apiVersion;
    public final String productId;
    public final String productType;
    public final BillingFlowParams params;
    public final Bundle extras;

    public BuyIntentCall(PlayBillingClient client, int apiVersion, String productId, String productType, BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        BillingResponse disconnected = BillingResponses.j;
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", disconnected.responseCode);
        reply.putString("DEBUG_MESSAGE", client.g == null ? disconnected.debugMessage : "Billing service not reachable.");
        return reply;
    }
}
