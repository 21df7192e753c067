// Stand-in for Play Billing's internal log record: an API call, or a failure with its reason and result.
package billing;

public final class BillingLog {
    public final int apiType;
    public final int failureReason;
    public final BillingResponse result;

    public BillingLog(int apiType, int failureReason, BillingResponse result) {
        this.apiType = apiType;
        this.failureReason = failureReason;
        this.result = result;
    }

    public boolean isFailure() {
        return result != null;
    }

    @Override
    public String toString() {
        return result == null ? "api " + apiType
                : "api " + apiType + " failed (reason " + failureReason + "): " + result;
    }
}
