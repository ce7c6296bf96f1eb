/*
 * Builds filters for an action that match only data URIs with the wear scheme.
 */
package wearable.internal;

import android.content.IntentFilter;

public final class DataIntentFilters {
    public static IntentFilter buildFilter(String action) {
        IntentFilter intentFilter = new IntentFilter(action);
        intentFilter.addDataScheme("wear");
        // Host "*" with a null port accepts any host and any port.
        intentFilter.addDataAuthority("*", null);
        return intentFilter;
    }
}
