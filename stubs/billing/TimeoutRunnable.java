// Stand-in for Play Billing's timeout callback (kind 15: acknowledge): reports SERVICE_TIMEOUT.
package billing;

public final class TimeoutRunnable implements Runnable {
    private final PlayBillingClient client;
    private final AcknowledgeListener listener;
    private final int kind;

    public TimeoutRunnable(PlayBillingClient client, AcknowledgeListener listener, int kind) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        BillingResponse timeout = BillingResponses.k;
        client.g(BillingLogs.a(24, kind == 15 ? 3 : kind, timeout));
        listener.a(timeout);
    }
}
