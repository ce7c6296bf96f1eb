// Stand-in for the billing library's purchase (package h.a.a.a as the app imports it).
package h.a.a.a;

/** One purchase of a store product. */
public class b0 {

    private final String productIdentifier;
    private final String token;
    private final long purchaseTime;
    private final String payload;

    public b0(String productIdentifier, String token, long purchaseTime, String payload) {
        this.productIdentifier = productIdentifier;
        this.token = token;
        this.purchaseTime = purchaseTime;
        this.payload = payload;
    }

    public String getProductIdentifier() { return productIdentifier; }

    public String getToken() { return token; }

    public long getPurchaseTime() { return purchaseTime; }

    /** The developer payload given when the purchase flow started. */
    public String getPayload() { return payload; }

    @Override
    public String toString() {
        return "b0{" + productIdentifier + ", time=" + purchaseTime + "}";
    }
}
