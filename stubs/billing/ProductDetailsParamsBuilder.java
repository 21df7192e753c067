// Stand-in for Play Billing (BillingFlowParams.ProductDetailsParams.Builder): c, the ProductDetails;
// d, the offer token.
package billing;

public final class ProductDetailsParamsBuilder {
    public Object c;
    public Object d;
}
