package se.ixlanor.mindfulness.i;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's remote-controlled settings (intro, subscribe screen, buy button, product ids), read from
 * the config file assets/app_config.json.
 */
public class ConfigRepository {

    static final String CONFIG_FILE = "app_config.json";

    private final JSONObject config;
    private final BuyButtonConfig buyButtonConfig;

    public ConfigRepository(Context context) {
        this.config = read(context);
        JSONObject buyButton = config.optJSONObject("buy_button");
        if (buyButton == null) buyButton = new JSONObject();
        this.buyButtonConfig = new BuyButtonConfig(
                buyButton.optString("text_type", "unlock"),
                buyButton.optString("variant", "a"),
                buyButton.optString("color", "#12ACFD"),
                buyButton.optString("icon_type", "unlock"));
    }

    private static JSONObject read(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8))) {
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) text.append(line).append('\n');
            return new JSONObject(text.toString());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
        }
    }

    /** "button" (a next button) or "swipe". */
    public String getIntroNavigation() {
        return config.optString("intro_navigation", "swipe");
    }

    /** A colour Color.parseColor reads, e.g. "#12ACFD". */
    public String getIntroButtonColor() {
        return config.optString("intro_button_color", "#12ACFD");
    }

    /** "" (the default intro) or a variant name such as "calm". */
    public String getIntroVariant() {
        return config.optString("intro_variant", "");
    }

    /** The layout variant of the subscribe screen, "a" to "e". */
    public String getSubscribeScreenVariant() {
        return config.optString("subscribe_screen_variant", "a");
    }

    public String getGuestPassProductId() {
        return config.optString("guest_pass_product_id", "");
    }

    /** The store ids of the subscriptions on sale. */
    public List<String> getSubscriptionIds() {
        JSONArray ids = config.optJSONArray("subscription_ids");
        if (ids == null) return Collections.emptyList();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) list.add(ids.optString(i));
        return list;
    }

    public BuyButtonConfig getBuyButtonConfig() {
        return buyButtonConfig;
    }
}
