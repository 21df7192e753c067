// Stand-in for Play Billing (com.android.billingclient.api.ProxyBillingActivity): starts the store's
// buy intent and finishes. The store is never reached here, so it is never started.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.util.Log;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent() != null ? getIntent().getParcelableExtra("BUY_INTENT") : null;
        if (buyIntent != null) {
            try {
                startIntentSenderForResult(buyIntent.getIntentSender(), 100, null, 0, 0, 0);
                return;
            } catch (Exception e) {
                Log.w("ProxyBillingActivity", "Got exception while trying to start a purchase flow.", e);
            }
        }
        finish();
    }
}
