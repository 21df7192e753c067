// Stand-in for Play Billing's internal log factory.
package billing;

public final class BillingLogs {
    private BillingLogs() {
    }

    /** A failure of api type apiType, for the given reason, with its result. */
    public static BillingLog a(int failureReason, int apiType, BillingResponse result) {
        return new BillingLog(apiType, failureReason, result);
    }

    /** A call of api type apiType. */
    public static BillingLog b(int apiType) {
        return new BillingLog(apiType, 0, null);
    }

    public static BillingLog apiFailure(int failureReason, int apiType, BillingResponse result) {
        return a(failureReason, apiType, result);
    }

    public static BillingLog apiCall(int apiType) {
        return b(apiType);
    }
}
