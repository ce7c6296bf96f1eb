// Stand-in for the billing library's payload data (package h.a.a.a as the app imports it).
package h.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/** The developer payload of a purchase, a JSON object; "view" names the screen it was bought on. */
public class j {

    private final String view;

    public j(String payload) {
        String value = null;
        if (payload != null && !payload.isEmpty()) {
            try {
                value = new JSONObject(payload).optString("view", null);
            } catch (JSONException e) {
                value = null;
            }
        }
        this.view = value;
    }

    public String getView() { return view; }
}
