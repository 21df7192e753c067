// Stand-in for Play Billing (com.android.billingclient.api.BillingClientStateListener).
package billing;

public interface BillingSetupListener {
    void respond(BillingResponse billingResult);

    void onDisconnected();
}
