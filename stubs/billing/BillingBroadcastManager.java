// Stand-in for Play Billing's broadcast manager: a, the context; b, the purchases listener; d and e,
// the receivers of the store's purchase broadcasts.
package billing;

import android.content.Context;

public final class BillingBroadcastManager {
    public final Context a;
    public final PurchasesListener b;
    public final BillingReceiver d;
    public final BillingReceiver e;

    public BillingBroadcastManager(Context context, PurchasesListener listener) {
        this.a = context;
        this.b = listener;
        this.d = new BillingReceiver(listener);
        this.e = new BillingReceiver(listener);
    }
}
