/*
 * Immutable value carrying a required payload, a priority and optional product data; equality and
 * hashing cover exactly these three fields.
 */
package app.data.event;

public final class DataEvent extends EventBase {
    public final Object payload;
    public final Priority priority;
    public final ProductData productData;

    public DataEvent(Object payload, Priority priority, ProductData productData) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }

    public String toString() {
        // The code and eventContext entries are always printed as null because this class has
        // neither field.
        return "Event{code=" + null + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=" + null + "}";
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DataEvent) {
            DataEvent eVent = (DataEvent) obj;
            // productData may be null and is compared null-safely; payload cannot be null once
            // constructed.
            return this.payload.equals(eVent.payload) && this.priority.equals(eVent.priority) && (this.productData != null ? this.productData.equals(eVent.productData) : eVent.productData == null);
        }
        return false;
    }

    public int hashCode() {
        // Folds the fields in order with multiplier 1000003 and XOR; int overflow wraps, so the
        // result stays deterministic, and a null productData contributes 0.
        return ((((((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode()) * 1000003) ^ (this.productData != null ? this.productData.hashCode() : 0)) * 1000003;
    }
}
