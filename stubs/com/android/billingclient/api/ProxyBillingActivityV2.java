// Stand-in for Play Billing (com.android.billingclient.api.ProxyBillingActivityV2): hosts the store's
// external-offer dialog; f is the receiver that gets its result.
package com.android.billingclient.api;

import android.os.ResultReceiver;

import androidx.activity.ComponentActivity;

public class ProxyBillingActivityV2 extends ComponentActivity {
    public ResultReceiver f;
}
