package se.ixlanor.mindfulness.i;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

/** The user's app preferences, in the default SharedPreferences. */
public class Preferences {

    static final String START_PAGE = "start_page";
    static final String MEDITATION_THEME = "meditation_theme";
    static final String INTRO_SHOWN = "intro_shown";
    static final String COUNTRY_CODE = "country_code";

    private final SharedPreferences preferences;

    public Preferences(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** "top" or "bottom" (the player at the bottom). */
    public String getStartPage() {
        return preferences.getString(START_PAGE, "top");
    }

    public void setStartPage(String startPage) {
        preferences.edit().putString(START_PAGE, startPage).apply();
    }

    /** "default" or "calm". */
    public String getMeditationTheme() {
        return preferences.getString(MEDITATION_THEME, "default");
    }

    public void setMeditationTheme(String theme) {
        preferences.edit().putString(MEDITATION_THEME, theme).apply();
    }

    /** True the first time only: the intro is then taken as shown. */
    public boolean shouldShowIntro() {
        if (preferences.getBoolean(INTRO_SHOWN, false)) return false;
        preferences.edit().putBoolean(INTRO_SHOWN, true).apply();
        return true;
    }

    /** The country the user chose, else the one of the device's locale. */
    public String getCountryCode() {
        return preferences.getString(COUNTRY_CODE, Locale.getDefault().getCountry());
    }

    public void setCountryCode(String countryCode) {
        preferences.edit().putString(COUNTRY_CODE, countryCode).apply();
    }
}
