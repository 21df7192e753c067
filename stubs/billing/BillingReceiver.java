// Stand-in for Play Billing's purchases broadcast receiver: turns the store's "purchases updated"
// broadcast into a PurchasesListener call. Registered only while connected to the store, so never here.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.List;

public final class BillingReceiver extends BroadcastReceiver {
    private final PurchasesListener listener;
    private boolean registered;

    public BillingReceiver(PurchasesListener listener) {
        this.listener = listener;
    }

    public void register(Context context, String action) {
        if (!registered && listener != null) {
            context.registerReceiver(this, new android.content.IntentFilter(action), Context.RECEIVER_EXPORTED);
            registered = true;
        }
    }

    /** Unregisters from the context, if registered. */
    public void b(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingResponse result = zzb.zze(intent, "BillingBroadcastManager");
        ArrayList<String> data = extras != null ? extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST") : null;
        ArrayList<String> signatures = extras != null ? extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST") : null;
        List<Purchase> purchases = null;
        if (data != null) {
            purchases = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                try {
                    purchases.add(new Purchase(data.get(i), signatures != null && i < signatures.size() ? signatures.get(i) : ""));
                } catch (org.json.JSONException e) {
                    zzb.zzk("BillingBroadcastManager", "Got an exception trying to decode the purchase!");
                }
            }
        }
        listener.k(result, purchases);
    }
}
