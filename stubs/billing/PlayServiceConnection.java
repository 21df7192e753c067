// Stand-in for Play Billing's service connection to the store. a, its lock; b, set once the client
// ended the connection; c, the setup listener (cleared on end).
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zzb;

public final class PlayServiceConnection implements ServiceConnection {
    public final Object a = new Object();
    public boolean b = false;
    public BillingSetupListener c;
    private final PlayBillingClient client;

    public PlayServiceConnection(PlayBillingClient client, BillingSetupListener listener) {
        this.client = client;
        this.c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        zzb.zzj("BillingClient", "Billing service connected.");
        // Play Billing checks which billing API versions the service supports before it reports
        // setup; this stub marks the client connected and reports OK at once, with no such check.
        client.g = service;
        client.connectionState = 2;
        final BillingSetupListener listener;
        synchronized (a) {
            listener = b ? null : c;
        }
        if (listener != null) {
            client.c.post(new Runnable() {
                @Override
                public void run() {
                    listener.respond(BillingResponses.ok);
                }
            });
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        zzb.zzk("BillingClient", "Billing service disconnected.");
        client.g = null;
        client.connectionState = 0;
        synchronized (a) {
            if (c != null) {
                c.onDisconnected();
            }
        }
    }
}
