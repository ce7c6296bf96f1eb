/*
 * Shows the user's subscription status. ManageSubscriptionPresenter is attached in onCreate and
 * reports the subscription back through showSubscriptionInfo as a start date, an end date, a trial
 * flag and a price string. The activity formats the dates and fills the title and body text. The
 * single button opens billing through Navigator.
 */
package se.ixlanor.mindfulness.activity

import android.os.Bundle
import android.widget.ImageView
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.custom.FontButton
import se.ixlanor.mindfulness.custom.FontTextView
import se.ixlanor.mindfulness.presenter.subscription.ManageSubscriptionPresenter
import se.ixlanor.mindfulness.presenter.subscription.ManageSubscriptionView
import se.ixlanor.mindfulness.utils.ImageLoader
import se.ixlanor.mindfulness.utils.WindowUtils

class ManageSubscriptionActivity : BaseActivity(), ManageSubscriptionView {

    private var presenter: ManageSubscriptionPresenter? = null
    /**
     * Uses the medium date style in the device's default locale, fixed when the activity is built.
     */
    private val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())

    /**
     * For a trial, the title shows the start date and the body shows the end date and the price.
     * Otherwise the title shows the end date, the body shows only the price, and startTime is not
     * used.
     */
    override fun showSubscriptionInfo(startTime: Date, endTime: Date, trial: Boolean, price: String) {
        if (trial) {
            val titleView = findViewById<FontTextView>(R.id.manage_subscription_title)
            titleView.text = getString(R.string.manage_subscription_trial_title, dateFormat.format(startTime))
            val bodyView = findViewById<FontTextView>(R.id.manage_subscription_body)
            bodyView.text = getString(R.string.manage_subscription_trial_body, dateFormat.format(endTime), price)
            return
        }

        val titleView = findViewById<FontTextView>(R.id.manage_subscription_title)
        titleView.text = getString(R.string.manage_subscription_title, dateFormat.format(endTime))
        val bodyView = findViewById<FontTextView>(R.id.manage_subscription_body)
        bodyView.text = getString(R.string.manage_subscription_body, price)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ManageSubscriptionPresenter(repositories, this)

        attachPresenter(presenter!!)
        WindowUtils.WindowHelper.setupWindow(window)

        setContentView(R.layout.manage_subscription_activity)

        // The ImageLoader is used in steps: created for this activity, given the drawable, then
        // given the target ImageView.
        val imageLoader = ImageLoader.with(this)
        imageLoader.load(R.drawable.fingerprint_2)
        imageLoader.into(findViewById<ImageView>(R.id.manage_subscription_background))

        // The qualified this refers to the activity rather than the click lambda when passed to
        // Navigator.
        findViewById<FontButton>(R.id.manage_subscription_button).setOnClickListener {
            Navigator.openBilling(this@ManageSubscriptionActivity)
        }
    }
}
