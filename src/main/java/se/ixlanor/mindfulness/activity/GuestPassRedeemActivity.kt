/*
 * Runs the guest pass redemption screen and implements GuestPassRedeemView, so the presenter
 * decides which state is shown. onCreate builds the layout, creates the presenter from the intent
 * extras and wires the buttons. It then opens in a loading state, with the redeem button disabled
 * and the shadow views animated. The presenter later calls one of the show methods, each of which
 * makes one of three layouts visible: available, error or subscribe. The redeem button becomes
 * enabled only through showRedeemButtonMessage.
 */
package se.ixlanor.mindfulness.activity

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.Group
import h.a.a.a.w
import org.jetbrains.anko.debug
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.ViewIds.*
import se.ixlanor.mindfulness.custom.FontButton
import se.ixlanor.mindfulness.custom.FontTextView
import se.ixlanor.mindfulness.k.GuestPassRedeemPresenter
import se.ixlanor.mindfulness.k.GuestPassRedeemView
import se.ixlanor.mindfulness.utils.ImageLoader
import se.ixlanor.mindfulness.utils.WindowUtils
import android.widget.ImageView
import android.widget.TextView

class GuestPassRedeemActivity : BaseActivity(), GuestPassRedeemView {

    /**
     * Stays null until onCreate assigns it, and the private setter keeps other classes from
     * replacing it. The click listener reaches it through a safe call.
     */
    var presenter : GuestPassRedeemPresenter? = null
        private set

    /**
     * Looks the six shadow views up again on every call instead of caching them. onCreate starts
     * the animation on this list, and showSubscribedMessage and showRedeemButtonMessage stop and
     * hide it.
     */
    private fun getShadowViews(): List<View> {
        return listOf(
        findViewById<View>(guest_pass_subtitle_shadow),
        findViewById<View>(guest_pass_title_shadow),
        findViewById<View>(guest_pass_card_shadow),
        findViewById<View>(guest_pass_sms_shadow),
        findViewById<View>(guest_pass_email_shadow),
        findViewById<View>(guest_pass_redeem_subscription_info_shadow))
    }

    /**
     * Generic failure: hides the available and subscribe layouts, shows the error layout and
     * disables the redeem button. The other error methods repeat exactly these steps and differ
     * only in the two strings they set.
     */
    override fun showErrorMessage() {
        debug("showErrorMessage")
        findViewById<View>(guest_pass_redeem_available_layout).visibility = View.INVISIBLE
        findViewById<View>(guest_pass_redeem_error_layout).visibility = View.VISIBLE
        findViewById<View>(guest_pass_redeem_subscribe_layout).visibility = View.INVISIBLE
        findViewById<FontButton>(guest_pass_redeem_button).isEnabled = false
        findViewById<FontTextView>(guest_pass_redeem_error_title).text =
            getString(R.string.guest_pass_redeem_error_generic_title)
        findViewById<FontTextView>(guest_pass_redeem_error_subtitle).text =
            getString(R.string.guest_pass_redeem_error_generic_description)
    }

    /**
     * The value returned by details.getPriceText() is passed as the format argument of the
     * subscription info string resource.
     */
    override fun showSubscriptionDetails(details: w) {
        debug("showSubscriptionDetails")
        findViewById<TextView>(guest_pass_redeem_subscription_info).text =
                getString(R.string.guest_pass_redeem_subscription_info, details.getPriceText())
    }

    /**
     * Hands the subscription id to Navigator, together with the fixed string "guest_pass" and this
     * activity.
     */
    override fun openSubscription(subscriptionId: String) {
        Navigator.showSubscription(subscriptionId, "guest_pass", this)
    }

    override fun showExpiredErrorMessage() {
        debug("showExpiredErrorMessage")
        findViewById<View>(guest_pass_redeem_available_layout).visibility = View.INVISIBLE
        findViewById<View>(guest_pass_redeem_error_layout).visibility = View.VISIBLE
        findViewById<View>(guest_pass_redeem_subscribe_layout).visibility = View.INVISIBLE
        findViewById<FontButton>(guest_pass_redeem_button).isEnabled = false
        findViewById<FontTextView>(guest_pass_redeem_error_title).text =
                getString(R.string.guest_pass_redeem_error_expired_title)
        findViewById<FontTextView>(guest_pass_redeem_error_subtitle).text =
                getString(R.string.guest_pass_redeem_error_expired_description)
    }

    /**
     * Success state. Each shadow view has its animation cleared before it is hidden, so the
     * animation started in onCreate stops running on the hidden views. The redeem button's enabled
     * state is left unchanged.
     */
    override fun showSubscribedMessage() {
        debug("showSubscribedMessage")
        getShadowViews().forEach {
            it.clearAnimation()
            it.visibility = View.INVISIBLE
        }
        findViewById<View>(guest_pass_redeem_available_layout).visibility = View.INVISIBLE
        findViewById<View>(guest_pass_redeem_error_layout).visibility = View.INVISIBLE
        findViewById<View>(guest_pass_redeem_subscribe_layout).apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Ready state, and the only method here that sets the redeem button to enabled. The loading
     * group is set to GONE, so it stops taking layout space, and the info group takes its place.
     */
    override fun showRedeemButtonMessage() {
        debug("showRedeemButtonMessage")
        getShadowViews().forEach {
            it.clearAnimation()
            it.visibility = View.INVISIBLE
        }

        findViewById<View>(guest_pass_redeem_available_layout).visibility = View.VISIBLE
        findViewById<View>(guest_pass_redeem_error_layout).visibility = View.INVISIBLE
        findViewById<View>(guest_pass_redeem_subscribe_layout).visibility = View.INVISIBLE
        findViewById<FontButton>(guest_pass_redeem_button).isEnabled = true
        findViewById<Group>(guest_pass_info_group).apply { visibility = View.VISIBLE }
        findViewById<Group>(guest_pass_loading_group).apply { visibility = View.GONE }
    }

    /**
     * Order matters: the window is set up and the content view is set before any findViewById
     * call, the presenter or the view lookups that depend on the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setupWindow(window)
        setContentView(R.layout.guest_pass_redeem_activity)

        // Each of the three ImageLoader chains loads one drawable into one view, and fingerprint_2
        // is used for both the normal and the subscribed backgrounds.
        ImageLoader.with(this).apply {
            load(R.drawable.fingerprint_2)
            into(findViewById<ImageView>(guest_pass_background))
        }

        ImageLoader.with(this).apply {
            load(R.drawable.fingerprint_2)
            into(findViewById<ImageView>(guest_pass_background_subscribed))
        }


        ImageLoader.with(this).apply {
            load(R.drawable.redeem_pass_error)
            into(findViewById<ImageView>(guest_pass_redeem_error_image))
        }

        // Keys are "senderId", "key" and "code", and all three go unchanged to the presenter.
        val senderId = intent.getStringExtra("senderId")
        val key = intent.getStringExtra("key")
        val code = intent.getStringExtra("code")
        // The extras are read with getStringExtra, so any that is missing reaches the presenter as
        // null. The presenter is created only after setContentView, since it may call back into
        // the view methods that look up views. attachPresenter hands it to BaseActivity, which
        // drives its lifecycle.
        presenter = GuestPassRedeemPresenter(senderId, key, code, getRepositories(), this).also {
            attachPresenter(it)
        }

        // Starts out disabled, so no redeem can be sent before the presenter calls
        // showRedeemButtonMessage. A click delegates to presenter.redeem().
        findViewById<FontButton>(guest_pass_redeem_button).apply {
            isEnabled = false
            setOnClickListener {
                presenter?.redeem()
            }
        }

        // The close button on the subscribed layout and the cancel button both just finish the
        // activity.
        findViewById<FontButton>(guest_pass_redeem_redeem_subscribed_close_button).apply {
            setOnClickListener {
                finish()
            }
        }

        findViewById<FontButton>(guest_pass_cancel_button).apply {
            setOnClickListener {
                finish()
            }
        }

        // Initial loading state: the info group is INVISIBLE, so it keeps its space, while the
        // loading group and the available layout are shown. A single Animation instance loaded
        // from shadow_alpha_anim is started on all six shadow views.
        findViewById<Group>(guest_pass_info_group).apply { visibility = View.INVISIBLE }
        findViewById<Group>(guest_pass_loading_group).apply { visibility = View.VISIBLE }
        findViewById<View>(guest_pass_redeem_available_layout).visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(this, R.anim.shadow_alpha_anim)
        getShadowViews().forEach { it.startAnimation(anim) }

        debug("onCreate")
    }

    /**
     * Same error steps as showErrorMessage, using the "empty" title and description strings.
     */
    override fun showEmptyErrorMessage() {
        debug("showEmptyErrorMessage")
        findViewById<View>(guest_pass_redeem_available_layout).visibility = View.INVISIBLE
        findViewById<View>(guest_pass_redeem_error_layout).visibility = View.VISIBLE
        findViewById<View>(guest_pass_redeem_subscribe_layout).visibility = View.INVISIBLE
        findViewById<FontButton>(guest_pass_redeem_button).isEnabled = false
        findViewById<FontTextView>(guest_pass_redeem_error_title).text =
                getString(R.string.guest_pass_redeem_error_empty_title)
        findViewById<FontTextView>(guest_pass_redeem_error_subtitle).text =
                getString(R.string.guest_pass_redeem_error_empty_description)
    }

    /**
     * Same error steps as showErrorMessage, using the "self" title and description strings.
     */
    override fun showSameUserMessage() {
        debug("showSameUserMessage")
        findViewById<View>(guest_pass_redeem_available_layout).visibility = View.INVISIBLE
        findViewById<View>(guest_pass_redeem_error_layout).visibility = View.VISIBLE
        findViewById<View>(guest_pass_redeem_subscribe_layout).visibility = View.INVISIBLE
        findViewById<FontButton>(guest_pass_redeem_button).isEnabled = false
        findViewById<FontTextView>(guest_pass_redeem_error_title).text =
                getString(R.string.guest_pass_redeem_error_self_title)
        findViewById<FontTextView>(guest_pass_redeem_error_subtitle).text =
                getString(R.string.guest_pass_redeem_error_self_description)
    }

    /**
     * Same error steps as showErrorMessage, using the "already subscriber" title and description
     * strings.
     */
    override fun showAlreadySubscribedMessage() {
        debug("showAlreadySubscribedMessage")
        findViewById<View>(guest_pass_redeem_available_layout).visibility = View.INVISIBLE
        findViewById<View>(guest_pass_redeem_error_layout).visibility = View.VISIBLE
        findViewById<View>(guest_pass_redeem_subscribe_layout).visibility = View.INVISIBLE
        findViewById<FontButton>(guest_pass_redeem_button).isEnabled = false
        findViewById<FontTextView>(guest_pass_redeem_error_title).text =
                getString(R.string.guest_pass_redeem_error_already_subscriber_title)
        findViewById<FontTextView>(guest_pass_redeem_error_subtitle).text =
                getString(R.string.guest_pass_redeem_error_already_subscriber_description)
    }
}
