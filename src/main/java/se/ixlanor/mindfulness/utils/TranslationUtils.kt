package se.ixlanor.mindfulness.utils

import java.util.Locale

/** Texts by key and language names, for the languages in Translations. */
object TranslationUtils {

    /** The string resource named [key] in the current language, else the key itself. */
    @JvmStatic
    fun translate(key: String?): String {
        if (key.isNullOrEmpty()) return ""
        val context = Translations.context ?: return key
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id != 0) context.getString(id) else key
    }

    /** A language's name in its own language, e.g. "svenska" for "sv". */
    @JvmStatic
    fun languageName(code: String): String {
        val locale = Locale(code)
        return locale.getDisplayLanguage(locale)
    }

    /** The code of the translation whose name is [language], or null. */
    @JvmStatic
    fun languageCode(language: String): String? =
            Translations.getLanguageCodes().firstOrNull { languageName(it).equals(language, true) || it == language }
}
