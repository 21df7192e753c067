// Stand-in for Play Billing (com.android.billingclient.api.AcknowledgePurchaseParams): b, the token.
package billing;

public final class AcknowledgePurchaseParams {
    public String b;
}
