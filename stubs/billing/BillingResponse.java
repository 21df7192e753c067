// Stand-in for Play Billing (com.android.billingclient.api.BillingResult): a response code and its
// debug message. The shrunk callers read them as a and b, the others as responseCode and debugMessage.
package billing;

public final class BillingResponse {
    public final int responseCode;
    public final String debugMessage;
    public final int a;
    public final String b;

    public BillingResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage == null ? "" : debugMessage;
        this.a = responseCode;
        this.b = this.debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
