// Stand-in for the billing library's realtime purchase notification (package h.a.a.a as the app
// imports it).
package h.a.a.a;

/**
 * A purchase event the server received from the store, of the kind notificationType (1 to 4). The
 * app adds currency, price and payload before it stores the notification back.
 */
public class f0 {

    private final String id;
    private final String subscriptionId;
    private final String purchaseToken;
    private final int notificationType;
    private final long eventTimeMillis;
    private String currency;
    private double price;
    private String payload;

    public f0(String id, String subscriptionId, String purchaseToken, int notificationType, long eventTimeMillis) {
        this.id = id;
        this.subscriptionId = subscriptionId;
        this.purchaseToken = purchaseToken;
        this.notificationType = notificationType;
        this.eventTimeMillis = eventTimeMillis;
    }

    public String getId() { return id; }

    public String getSubscriptionId() { return subscriptionId; }

    public String getPurchaseToken() { return purchaseToken; }

    public int getNotificationType() { return notificationType; }

    public long getEventTimeMillis() { return eventTimeMillis; }

    public String getCurrency() { return currency; }

    public void setCurrency(String currency) { this.currency = currency; }

    public double getPrice() { return price; }

    public void setPrice(double price) { this.price = price; }

    public String getPayload() { return payload; }

    public void setPayload(String payload) { this.payload = payload; }

    @Override
    public String toString() {
        return "f0{" + subscriptionId + ", type=" + notificationType + ", time=" + eventTimeMillis + "}";
    }
}
