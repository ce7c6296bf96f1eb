package se.ixlanor.mindfulness.i;

import android.content.Context;
import android.content.SharedPreferences;

/** What must outlive one run of the app: the timestamp of the last handled launch intent. */
public class SessionStore {

    static final String FILE = "session-store";
    static final String LAST_SESSION_TIMESTAMP = "last_session_timestamp";

    private final SharedPreferences preferences;

    public SessionStore(Context context) {
        this.preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public long getLastSessionTimestamp() {
        return preferences.getLong(LAST_SESSION_TIMESTAMP, 0L);
    }

    public void setLastSessionTimestamp(long timestamp) {
        preferences.edit().putLong(LAST_SESSION_TIMESTAMP, timestamp).apply();
    }
}
