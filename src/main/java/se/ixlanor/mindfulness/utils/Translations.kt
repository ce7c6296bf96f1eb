package se.ixlanor.mindfulness.utils

import android.content.Context
import se.brabero.mind.en.R

/** The languages the app is translated into (the string array translation_languages). */
object Translations {

    internal var context: Context? = null
        private set
    private var languageCodes: List<String> = emptyList()

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
        languageCodes = context.resources.getStringArray(R.array.translation_languages).toList()
    }

    @JvmStatic
    fun getLanguageCodes(): List<String> = languageCodes
}
