package se.ixlanor.mindfulness.i

import android.content.Context
import java.util.Locale

/** The signed-in user's profile parameters, in the SharedPreferences file "profile-parameters_2". */
class UserInfo(context: Context) {

    private val preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /** The profile's country, else the one of the device's locale. */
    fun countryCode(): String = preferences.getString(COUNTRY_CODE, null) ?: Locale.getDefault().country

    fun setCountryCode(countryCode: String) {
        preferences.edit().putString(COUNTRY_CODE, countryCode).apply()
    }

    companion object {
        const val FILE = "profile-parameters_2"
        private const val COUNTRY_CODE = "country_code"
    }
}
