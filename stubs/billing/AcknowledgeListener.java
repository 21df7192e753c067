// Stand-in for Play Billing (com.android.billingclient.api.AcknowledgePurchaseResponseListener).
package billing;

public interface AcknowledgeListener {
    void a(BillingResponse billingResult);
}
