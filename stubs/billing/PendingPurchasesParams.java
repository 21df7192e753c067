// Stand-in for Play Billing (com.android.billingclient.api.PendingPurchasesParams): a, pending one-time
// purchases enabled; b, pending prepaid plans enabled.
package billing;

public final class PendingPurchasesParams {
    public boolean a;
    public boolean b;
}
