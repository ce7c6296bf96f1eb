/*
 * Shows a subscription offer. The price fields stay hidden until MoreInfoPresenter delivers price
 * details through showPrice, and it is asked again on every resume. The subscribe button calls
 * presenter.subscribe(). When the presenter calls finishWithSuccess, the activity returns
 * RESULT_OK to whoever started it. The presenter gets the activity component and the app
 * repositories.
 */
package se.ixlanor.mindfulness.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import h.a.a.a.w
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.presenter.MoreInfoPresenter
import se.ixlanor.mindfulness.utils.ImageLoader
import se.ixlanor.mindfulness.utils.PriceFormatter
import se.ixlanor.mindfulness.utils.WindowUtils
import se.ixlanor.mindfulness.view.MoreInfoView

class MoreInfoActivity : BaseActivity(), MoreInfoView {

    private var presenter: MoreInfoPresenter? = null
    private var priceView: TextView? = null
    private var pricePerMonthView: TextView? = null

    override fun finishWithSuccess() {

        // The result is set before finish so that the caller's onActivityResult receives
        // RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = repositories.getActivityComponent()
        presenter = MoreInfoPresenter(component, (application as MindfulnessApp).repositories, this)

        WindowUtils.WindowHelper.setupWindow(window)
        setContentView(R.layout.activity_more_info)

        this.priceView = findViewById<View>(R.id.more_info_subscription_price) as TextView
        this.pricePerMonthView = findViewById<View>(R.id.more_info_subscription_price_per_month) as TextView

        val imageLoader = ImageLoader.with(this)
        imageLoader.load(R.drawable.blue_intro_balloon)
        imageLoader.into(findViewById<ImageView>(R.id.more_info_image))

        // INVISIBLE, not GONE, keeps the layout's space reserved while the price loads.
        priceView?.visibility = View.INVISIBLE
        pricePerMonthView?.visibility = View.INVISIBLE

        findViewById<View>(R.id.more_info_subscribe_button).setOnClickListener { presenter?.subscribe() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so prices are fetched again after the user returns, for example
        // from billing.
        presenter?.refreshPrice()
    }

    /**
     * The yearly priceValue is divided by 12 for the monthly figure: 120 gives 10, which is passed
     * to formatPrice. The main price is always shown. The per-month line appears only when
     * formatPrice returns non-empty text. That line combines PriceFormatter's localized text,
     * which depends on the stored country code, with the formatted monthly figure.
     */
    override fun showPrice(details: w) {

        val yearPrice = details.priceValue
        val costPerMonth = yearPrice / 12

        val priceText: String = getString(R.string.initial_intro_slide_subscribe_price, details.priceText)
        val pricePerMonth: String? = details.formatPrice(details.priceValue / 12)

        priceView?.text = priceText

        if (!TextUtils.isEmpty(pricePerMonth)) {
            val localizedPricePerMonth = PriceFormatter.format(details, repositories.getPreferences().getCountryCode(), this)
            val pricePerMonthText = getString(R.string.initial_intro_slide_subscribe_price_per_month, localizedPricePerMonth, details.formatPrice(costPerMonth))
            pricePerMonthView?.text = pricePerMonthText
            pricePerMonthView?.visibility = View.VISIBLE
        }

        priceView?.visibility = View.VISIBLE
    }
}
