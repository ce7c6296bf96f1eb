/*
 * Settings screen for display language, always-on, bells in guided sessions, Google Fit and
 * clearing the cache. Switch changes go straight to SettingsPresenter, which pushes stored values
 * back through setAlwaysOn, setBellsInGuided and showLanguages. The Google Fit switch also
 * connects or disconnects GoogleFitManager before notifying the presenter. Picking another
 * language finishes the activity with MainActivity.restartCode, and the cache is cleared only
 * after a confirmation dialog.
 */
package se.ixlanor.mindfulness.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import c.f.a.c_2
import java.util.ArrayList
import java.util.Locale
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.adapter.spinner.LanguageAdapter
import se.ixlanor.mindfulness.fragment.ConfirmDialog
import se.ixlanor.mindfulness.data.ActivityRequests
import se.ixlanor.mindfulness.manager.GoogleFitManager
import se.ixlanor.mindfulness.presenter.SettingsPresenter
import se.ixlanor.mindfulness.utils.MessageHelper.ButtonStyle
import se.ixlanor.mindfulness.utils.MessageHelper.DialogType
import se.ixlanor.mindfulness.utils.TranslationUtils
import se.ixlanor.mindfulness.view.SettingsScreen

class SettingsActivity : BaseActivity(), SettingsScreen {

    private var languageAdapter: LanguageAdapter? = null
    private var presenter: SettingsPresenter? = null
    private var languageSpinner: AppCompatSpinner? = null
    private var bellsInGuidedSwitch: SwitchCompat? = null
    private var alwaysOnSwitch: SwitchCompat? = null
    private val googleFitManager = GoogleFitManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        val locale = Locale.getDefault()
        val language = locale.language
        // The device's current language code seeds the presenter.
        presenter = SettingsPresenter(language, getRepositories(), this)
        attachPresenter(presenter)
        languageSpinner = findViewById(R.id.settings_spinner_language)

        alwaysOnSwitch = findViewById(R.id.settings_switch_always_on)
        bellsInGuidedSwitch = findViewById(R.id.settings_switch_bells_in_guided)
        setTitle(R.string.settings_section_title)

        // The spinner starts empty and is filled only when the presenter calls showLanguages.
        val languages = arrayListOf<String>()
        languageAdapter = LanguageAdapter(this, R.layout.simple_spinner_dropdown_item, R.layout.simple_spinner_dropdown_item, languages, Gravity.START)
        languageSpinner?.adapter = languageAdapter

        // setAlwaysOn and setBellsInGuided use setChecked, which fires these listeners when the
        // state actually changes, so a value pushed from the presenter is also reported back to
        // it.
        alwaysOnSwitch?.setOnCheckedChangeListener { _, isChecked ->
            presenter?.onAlwaysOnChanged(isChecked)
        }

        bellsInGuidedSwitch?.setOnCheckedChangeListener { _, isChecked ->
            presenter?.onBellsInGuidedChanged(isChecked)
        }

        findViewById<SwitchCompat>(R.id.settings_switch_google_fit).apply {
            // The initial state mirrors the current permission and is set before the listener is
            // attached, so it neither connects nor disconnects.
            setChecked(googleFitManager.hasPermission(this@SettingsActivity))
        }

        findViewById<SwitchCompat>(R.id.settings_switch_google_fit).setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) googleFitManager.connect(this) else googleFitManager.disconnect(this)
            presenter?.onGoogleFitChanged(isChecked)
        }

        findViewById<LinearLayout>(R.id.settings_clear_cache).setOnClickListener {
            ConfirmDialog.create(DialogType.PopUp, GoogleFitManager.defaultManager()).apply {
                setTitle(R.string.settings_clear_cache)
                setMessage(R.string.settings_clear_cache_dialog_confirmation)
                // Only the yes button clears the cache, and cancel just dismisses the dialog.
                addButton(R.string.messages_generic_button_yes, ButtonStyle.RoundedBlue, onClick = {
                    presenter?.onClearCache()
                })
                addButton(R.string.messages_generic_button_cancel, ButtonStyle.Borderless, onClick = {})
                prepare()
                show(this@SettingsActivity)
            }

        }
    }

    override fun requestGoogleFitPermission() {
        Navigator.openGoogleFitPermission(this, ActivityRequests.requestCode)
    }

    override fun setBellsInGuided(checked: Boolean) {
        bellsInGuidedSwitch?.setChecked(checked)
    }

    override fun setAlwaysOn(checked: Boolean) {
        alwaysOnSwitch?.setChecked(checked)
    }

    override fun showLanguages(languages: ArrayList<String>, position: Int) {
        // The listener is removed before refilling and selecting, then re-attached 200 ms later.
        // This keeps the programmatic setSelection from reaching onItemSelected, which would
        // finish the screen. For example, showLanguages(list, 2) silently selects the third entry,
        // and only a later user pick applies a locale.
        languageSpinner?.onItemSelectedListener = null
        languageAdapter?.clear()
        languageAdapter?.addAll(languages)
        languageAdapter?.notifyDataSetChanged()
        languageSpinner?.setSelection(position)

        languageSpinner?.postDelayed({
            languageSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(adapterView: AdapterView<*>) {

                }

                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                    val language = adapterView.selectedItem as String
                    // A display name that TranslationUtils cannot map to a code is ignored, and
                    // the screen stays open.
                    TranslationUtils.languageCode(language)?.let {
                        c_2.a(Locale(it))
                        finishWithResult()
                    }
                }
            }
        }, 200)
    }

    fun finishWithResult() {
        (application as MindfulnessApp).repositories.settings().pendingReload = false
        setResult(MainActivity.restartCode)
        finish()
    }

}
