/*
 * Shows the about screen. It makes the instructor and read-more texts respond to link taps, hides
 * the read-more section unless the device language matches the Swedish language code resource, and
 * writes a fixed version label.
 */
package se.ixlanor.mindfulness.activity

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import se.brabero.mind.en.R
import java.util.Locale

class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        val versionNameTextView = findViewById<TextView>(R.id.about_version_name)
        findViewById<TextView>(R.id.about_instructor_text).movementMethod = LinkMovementMethod.getInstance()

        findViewById<TextView>(R.id.about_mindfulness_read_more_text).movementMethod = LinkMovementMethod.getInstance()

        val locale = Locale.getDefault()

        // Only the language part of the default locale is compared, so any region variant of
        // Swedish keeps the section visible.
        if(locale.language != getString(R.string.language_code_swedish)) {
            findViewById<View>(R.id.about_mindfulness_read_more_title).visibility = View.GONE
            findViewById<View>(R.id.about_mindfulness_read_more_text).visibility = View.GONE
        }

        versionNameTextView.text = "The Mindfulness App 2.54.4"
    }
}
