/*
 * Drives the settings screen under Robolectric: each test builds a fresh SettingsActivity through
 * open(), acts on its views, and then checks the default locale, the activity result, the switch
 * states or the cache directory. The language tests move the main looper forward before choosing,
 * because the screen only takes a choice some time after it has shown the list. The switch test
 * depends on state outliving an activity instance, since each later open() must show what the
 * earlier one set. The cache test answers the confirmation dialog once with each button.
 */
package se.ixlanor.mindfulness.activity

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import c.f.a.c_2
import java.io.File
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.ViewIds

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * Cast to MindfulnessApp and used for its cacheDir, so the test writes into the same directory
     * the screen clears.
     */
    private val app = RuntimeEnvironment.getApplication() as MindfulnessApp

    /**
     * setup() runs the lifecycle through resume, so the views exist and their listeners are
     * attached before a test touches them.
     */
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun switch(activity: SettingsActivity, id: Int) = activity.findViewById<SwitchCompat>(id)

    @Test
    fun listsTheLanguagesWithTheCurrentOneAndChoosingAnotherRestartsInIt() {
        val activity = open()
        val spinner = activity.findViewById<AppCompatSpinner>(R.id.settings_spinner_language)
        // Reads the adapter's items by index, so both the names and their order are checked;
        // position 0 (English) is selected because English is the current language when the test
        // starts.
        assertEquals(listOf("English", "svenska"), (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) })
        assertEquals(0, spinner.selectedItemPosition)

        // the screen listens for a choice 200 ms after it has shown the list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The property is set only around this one selection and cleared in finally, so other
        // tests never see it, even if the selection throws.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            spinner.setSelection(1)
            // Runs the work posted by the selection, so the locale change and finish() happen
            // before the asserts.
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
        assertEquals("sv", Locale.getDefault().language)
        assertTrue(activity.isFinishing)
        // The result code is what the calling screen receives, so MainActivity.restartCode is
        // checked rather than a generic OK result.
        assertEquals(MainActivity.restartCode, shadowOf(activity).resultCode)
    }

    @Test
    fun aChoiceReportedWithoutItsItemViewIsTakenToo() {
        val activity = open()
        val spinner = activity.findViewById<AppCompatSpinner>(R.id.settings_spinner_language)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Moves the spinner to position 1 first, so its state agrees with the listener call below.
        spinner.setSelection(1)
        // a spinner not laid out yet reports its choice with no item view
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 1, 1L)
        assertEquals("sv", Locale.getDefault().language)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theScreensReadInTheChosenLanguage() {
        // Builds a new StartUpActivity on every call, so the button text is inflated after the
        // preceding c_2.a call rather than reused.
        fun nextButton() = Robolectric.buildActivity(StartUpActivity::class.java).setup().get()
                .findViewById<TextView>(ViewIds.start_up_next_button).text.toString()
        // The English call comes last, so the tests that follow start from English again.
        c_2.a(Locale("sv"))
        assertEquals("Nästa", nextButton())
        c_2.a(Locale("en"))
        assertEquals("Next", nextButton())
    }

    @Test
    fun theSwitchesAreKeptAndGoogleFitConnectsAndDisconnects() {
        val activity = open()
        // The defaults are always-on off and bells-in-guided on; the two clicks below flip each of
        // them.
        assertFalse(switch(activity, R.id.settings_switch_always_on).isChecked)
        assertTrue(switch(activity, R.id.settings_switch_bells_in_guided).isChecked)
        switch(activity, R.id.settings_switch_always_on).performClick()
        switch(activity, R.id.settings_switch_bells_in_guided).performClick()
        val fit = switch(activity, R.id.settings_switch_google_fit)
        assertFalse(fit.isChecked)
        fit.performClick()
        // Clicking the Google Fit switch asks for ACTIVITY_RECOGNITION and nothing else.
        assertEquals(listOf(Manifest.permission.ACTIVITY_RECOGNITION), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        val again = open()
        assertTrue(switch(again, R.id.settings_switch_always_on).isChecked)
        assertFalse(switch(again, R.id.settings_switch_bells_in_guided).isChecked)
        // A second instance shows Google Fit on, although the test never answered the permission
        // request.
        assertTrue(switch(again, R.id.settings_switch_google_fit).isChecked)
        switch(again, R.id.settings_switch_google_fit).performClick()
        // A third instance is opened only to read back the switch after it was turned off.
        assertFalse(switch(open(), R.id.settings_switch_google_fit).isChecked)
    }

    @Test
    fun clearCacheAsksFirstThenClears() {
        val activity = open()
        // Writes a file into the cache so there is something for the clear to remove.
        val cached = File(app.cacheDir, "meditation.mp3").apply { writeText("audio") }

        activity.findViewById<View>(R.id.settings_clear_cache).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(cached.exists())

        activity.findViewById<View>(R.id.settings_clear_cache).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work queued by the positive button before checking that the file is gone.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(cached.exists())
    }
}
