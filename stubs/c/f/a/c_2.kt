// Stand-in for the locale helper the app calls c.f.a.c_2 (not served): it keeps the app in one of
// its supported languages, the one chosen last, else the best match for the device's language.
package c.f.a

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object c_2 {

    private const val FILE = "locale-helper"
    private const val LANGUAGE = "language"

    private var context: Context? = null
    private var supported: List<Locale> = emptyList()
    private var current: Locale? = null
    private var country = ""

    /** Initialises with the supported locales; the first one is the fallback. */
    @JvmStatic
    fun a(context: Context, supportedLocales: List<Locale>) {
        this.context = context.applicationContext
        supported = supportedLocales
        val saved = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(LANGUAGE, null)
        val system = Locale.getDefault()
        country = system.country
        current = (supported.firstOrNull { it.language == saved }
                ?: supported.firstOrNull { it.language == system.language }
                ?: supported.firstOrNull())?.let { withCountry(it) }
        apply()
    }

    /** Applies the chosen locale again after a configuration change. */
    @JvmStatic
    fun a() {
        apply()
    }

    /** Chooses [locale] (when supported) and keeps it for later starts. */
    @JvmStatic
    fun a(locale: Locale) {
        val chosen = supported.firstOrNull { it.language == locale.language } ?: return
        current = withCountry(chosen)
        context?.getSharedPreferences(FILE, Context.MODE_PRIVATE)?.edit()?.putString(LANGUAGE, chosen.language)?.apply()
        apply()
    }

    /** The device's country stays: only the language changes. */
    private fun withCountry(locale: Locale) = Locale(locale.language, country)

    @Suppress("DEPRECATION")
    private fun apply() {
        val locale = current ?: return
        val resources = context?.resources ?: return
        Locale.setDefault(locale)
        if (resources.configuration.locale != locale) {
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
