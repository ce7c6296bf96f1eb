package se.ixlanor.mindfulness.presenter

import java.util.ArrayList
import se.ixlanor.mindfulness.i.AppComponent
import se.ixlanor.mindfulness.j.AppModule
import se.ixlanor.mindfulness.storage.LocalStore
import se.ixlanor.mindfulness.utils.TranslationUtils
import se.ixlanor.mindfulness.utils.Translations
import se.ixlanor.mindfulness.view.SettingsScreen

/**
 * The settings: the app's languages with the current one ([language], a language code) selected,
 * keeping the screen on, bells in guided meditations, the Google Fit connection and clearing the
 * cache of downloaded meditations.
 */
class SettingsPresenter(private val language: String,
                        private val appComponent: AppComponent,
                        private var view: SettingsScreen?) : Presenter {

    private var shown = false

    override fun resume() {
        if (shown) return
        shown = true
        val codes = Translations.getLanguageCodes()
        val names = ArrayList(codes.map { TranslationUtils.languageName(it) })
        view?.showLanguages(names, codes.indexOf(language).coerceAtLeast(0))
        view?.setAlwaysOn(appComponent.settings().alwaysOn)
        view?.setBellsInGuided(appComponent.settings().bellsInGuided)
    }

    fun onAlwaysOnChanged(checked: Boolean) {
        appComponent.settings().alwaysOn = checked
    }

    fun onBellsInGuidedChanged(checked: Boolean) {
        appComponent.settings().bellsInGuided = checked
    }

    /** Connecting asks for the permission to write to Google Fit. */
    fun onGoogleFitChanged(checked: Boolean) {
        if (checked) {
            view?.requestGoogleFitPermission()
        }
    }

    /** Removes the cached files and the offline marks of the downloaded meditations. */
    fun onClearCache() {
        val context = appComponent.find(AppModule::class.java)!!.context
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        val localStore = LocalStore(context)
        localStore.getOfflineProducts().forEach { localStore.setOffline(it, false) }
    }

    override fun destroy() {
        view = null
    }
}
