// Stand-in for the billing library's product details (package h.a.a.a as the app imports it).
package h.a.a.a;

import java.text.NumberFormat;
import java.util.Currency;

/** Details of one store product: its price, currency and subscription periods (ISO 8601). */
public class w {

    /**
     * Holds one store product's details as the constructor gets them; the trial and introductory
     * flags and priceText are worked out there once, the text through formatPrice, which falls
     * back to two decimals and the code when the currency is null or not ISO 4217.
     */
    private final String productIdentifier;
    private final String title;
    private final String currency;
    private final double priceValue;
    private final String priceText;
    private final String subscriptionPeriod;
    private final String subscriptionFreeTrialPeriod;
    private final boolean haveTrialPeriod;
    private final boolean haveIntroductoryPeriod;
    private final double introductoryPriceValue;

    public w(String productIdentifier, String title, String currency, double priceValue,
             String subscriptionPeriod, String subscriptionFreeTrialPeriod,
             Double introductoryPriceValue) {
        this.productIdentifier = productIdentifier;
        this.title = title;
        this.currency = currency;
        this.priceValue = priceValue;
        this.subscriptionPeriod = subscriptionPeriod;
        this.subscriptionFreeTrialPeriod = subscriptionFreeTrialPeriod;
        this.haveTrialPeriod = subscriptionFreeTrialPeriod != null && !subscriptionFreeTrialPeriod.isEmpty();
        this.haveIntroductoryPeriod = introductoryPriceValue != null;
        this.introductoryPriceValue = introductoryPriceValue != null ? introductoryPriceValue : 0.0;
        this.priceText = formatPrice(priceValue);
    }

    public String getProductIdentifier() { return productIdentifier; }

    public String getTitle() { return title; }

    public String getCurrency() { return currency; }

    public double getPriceValue() { return priceValue; }

    public String getPriceText() { return priceText; }

    public String getSubscriptionPeriod() { return subscriptionPeriod; }

    public String getSubscriptionFreeTrialPeriod() { return subscriptionFreeTrialPeriod; }

    public boolean getHaveTrialPeriod() { return haveTrialPeriod; }

    public boolean getHaveIntroductoryPeriod() { return haveIntroductoryPeriod; }

    public double getIntroductoryPriceValue() { return introductoryPriceValue; }

    /** The value as a price in this product's currency, e.g. "SEK 49.00". */
    public String formatPrice(double value) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        try {
            format.setCurrency(Currency.getInstance(currency));
        } catch (IllegalArgumentException | NullPointerException e) {
            return String.format("%.2f %s", value, currency);
        }
        return format.format(value);
    }

    @Override
    public String toString() {
        return "w{" + productIdentifier + ", " + priceText + ", period=" + subscriptionPeriod
                + ", trial=" + subscriptionFreeTrialPeriod + "}";
    }
}
