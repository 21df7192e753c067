// Stand-in for Play Billing's table of fixed results (the library's internal BillingResults).
// Codes: 0 OK, 3 BILLING_UNAVAILABLE, 5 DEVELOPER_ERROR, 6 ERROR, -1 SERVICE_DISCONNECTED,
// -2 FEATURE_NOT_SUPPORTED, -3 SERVICE_TIMEOUT.
package billing;

public final class BillingResponses {
    private BillingResponses() {
    }

    public static final BillingResponse a = new BillingResponse(0, "");
    public static final BillingResponse b = new BillingResponse(-2, "Client does not support acknowledging pending purchases.");
    public static final BillingResponse f = new BillingResponse(-2, "Client does not support extra params.");
    public static final BillingResponse g = new BillingResponse(5, "Invalid purchase token.");
    public static final BillingResponse j = new BillingResponse(-1, "Service connection is disconnected.");
    public static final BillingResponse k = new BillingResponse(-3, "Timeout communicating with service.");
    public static final BillingResponse l = new BillingResponse(-2, "Client does not support subscriptions.");
    public static final BillingResponse m = new BillingResponse(-2, "Client does not support multi-item purchases.");
    public static final BillingResponse n = new BillingResponse(-2, "Client does not support offer_id_token.");
    public static final BillingResponse o = new BillingResponse(-2, "Client does not support ProductDetails.");
    public static final BillingResponse q = new BillingResponse(5, "Unable to launch the purchase flow: no purchases updated listener.");
    public static final BillingResponse internalError = new BillingResponse(6, "An internal error occurred.");

    public static final BillingResponse ok = a;
    public static final BillingResponse alreadyConnecting = new BillingResponse(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResponse clientClosed = new BillingResponse(5, "Client is already closed and can't be reused.");
    public static final BillingResponse billingUnavailable = new BillingResponse(3, "Billing service unavailable on device.");

    /** A result with the given code and message. */
    public static BillingResponse a(int responseCode, String debugMessage) {
        return new BillingResponse(responseCode, debugMessage);
    }
}
