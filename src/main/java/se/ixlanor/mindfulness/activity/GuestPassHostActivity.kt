/*
 * Shows how many guest passes the user has used and has left, and lets them share one by SMS,
 * email or copy. onCreate sizes the main panel, hides the count views and the info group, and
 * starts the shadow animations. It then creates a GuestPassPresenter from the "screen" intent
 * extra and passes it to attachPresenter. Through the GuestPassView interface, the presenter later
 * calls showPasses. That reveals the hidden views, fills in the counts, enables sharing only while
 * passes remain, and wires each button to shareGuestPass and Analytics.
 */
package se.ixlanor.mindfulness.activity

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import backend.api.client.model.GuestPass
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.ViewIds
import se.ixlanor.mindfulness.custom.FontButton
import se.ixlanor.mindfulness.custom.FontTextView
import se.ixlanor.mindfulness.analytics.Analytics
import se.ixlanor.mindfulness.mvp.GuestPassPresenter
import se.ixlanor.mindfulness.mvp.GuestPassView
import se.ixlanor.mindfulness.utils.ImageLoader
import se.ixlanor.mindfulness.utils.PassSharer
import se.ixlanor.mindfulness.utils.PassSharer.ShareChannel
import se.ixlanor.mindfulness.utils.SupportUtils
import se.ixlanor.mindfulness.utils.WindowUtils

class GuestPassHostActivity : BaseActivity(), GuestPassView {

    /**
     * Set in onCreate, right after the layout and views are prepared.
     */
    private lateinit var presenter: GuestPassPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setupWindow(window)
        setContentView(R.layout.guest_pass_activity)

        WindowUtils.getScreenSize(this)?.let {
            // Height is the screen height minus 50 dp in pixels. For example, a 1920 px screen at
            // density 3 gives 1920 − 150 = 1770. If getScreenSize returns null, the layout height
            // is left alone.
            findViewById<ConstraintLayout>(ViewIds.guest_pass_main_part).layoutParams?.height =
                    it.y-WindowUtils.dpToPx(50).toInt()
        }

        // Kept invisible until showPasses has numbers to show. INVISIBLE keeps their space in the
        // layout.
        findViewById<FontTextView>(ViewIds.guest_pass_used).visibility = View.INVISIBLE
        findViewById<FontTextView>(ViewIds.guest_pass_left).visibility = View.INVISIBLE

        findViewById<FontButton>(ViewIds.guest_pass_more_info_support).setOnClickListener {
            SupportUtils.openSupport(this)
        }

        // The "screen" extra may be absent, and then null is passed through to the presenter.
        presenter = GuestPassPresenter(intent.getStringExtra("screen"), getRepositories(), this).also {
            attachPresenter(it)
        }

        // Hidden until data arrives in showPasses.
        findViewById<Group>(ViewIds.guest_pass_info_group).visibility = View.INVISIBLE
        // One Animation object is shared by all eight shadow views, so they fade in step.
        AnimationUtils.loadAnimation(this, R.anim.shadow_alpha_anim).let {
            findViewById<View>(ViewIds.guest_pass_title_shadow).startAnimation(it)
            findViewById<View>(ViewIds.guest_pass_subtitle_shadow).startAnimation(it)
            findViewById<View>(ViewIds.guest_pass_card_shadow).startAnimation(it)
            findViewById<View>(ViewIds.guest_pass_used_shadow).startAnimation(it)
            findViewById<View>(ViewIds.guest_pass_left_shadow).startAnimation(it)
            findViewById<View>(ViewIds.guest_pass_sms_shadow).startAnimation(it)
            findViewById<View>(ViewIds.guest_pass_email_shadow).startAnimation(it)
            findViewById<View>(ViewIds.guest_pass_send_shadow).startAnimation(it)
        }
    }

    /**
     * Each call sets the texts again and replaces the click listeners, so repeated calls with new
     * data do not stack handlers.
     */
    override fun showPasses(passes: GuestPass, senderName: String?, eventOrigin: String?) {
        findViewById<Group>(ViewIds.guest_pass_info_group).visibility = View.VISIBLE
        findViewById<FontTextView>(ViewIds.guest_pass_used).visibility = View.VISIBLE
        findViewById<FontTextView>(ViewIds.guest_pass_left).visibility = View.VISIBLE

        (passes.counter ?: 0).let { counter ->
            (passes.max ?: 0).minus(counter).let { left ->

                findViewById<FontTextView>(ViewIds.guest_pass_used).text =
                        getString(R.string.guest_pass_used, counter)

                // Left is max minus counter, with a missing value read as 0. For example, max 5
                // and counter 2 shows 2 used and 3 left. With no max and counter 0, it shows 0
                // left.
                findViewById<FontTextView>(ViewIds.guest_pass_left).text =
                        getString(R.string.guest_pass_left, left)

                (left > 0).let {
                    // The three share buttons are enabled only when left > 0. For example, max 5
                    // and counter 5 disables all of them.
                    findViewById<FontButton>(ViewIds.guest_pass_sms).isEnabled = it
                    findViewById<FontButton>(ViewIds.guest_pass_email).isEnabled = it
                    findViewById<FontButton>(ViewIds.guest_pass_send).isEnabled = it
                }
            }
        }

        // Analytics is tracked even when shareGuestPass shares nothing because a value is missing.
        findViewById<FontButton>(ViewIds.guest_pass_sms).setOnClickListener {
            shareGuestPass(passes, senderName, ShareChannel.Sms)
            Analytics.track("sms", eventOrigin)
        }

        findViewById<FontButton>(ViewIds.guest_pass_email).setOnClickListener {
            shareGuestPass(passes, senderName, ShareChannel.Email)
            Analytics.track("email", eventOrigin)
        }

        findViewById<FontButton>(ViewIds.guest_pass_send).setOnClickListener {
            shareGuestPass(passes, senderName, ShareChannel.Copy)
            Analytics.track("copy", eventOrigin)
        }

        // The same fingerprint drawable is loaded into the background on every call.
        ImageLoader.with(this).run {
            load(R.drawable.fingerprint_2)
            findViewById<ImageView>(ViewIds.guest_pass_background).let {
                into(it)
            }
        }
    }

    /**
     * Shares only when key, code and senderName are all non-null. Otherwise the tap does nothing,
     * with no message to the user.
     */
    private fun shareGuestPass(guestPass: GuestPass, senderName: String?, shareChannel: ShareChannel) {
        val key = guestPass.key
        val code = guestPass.code
        // Copying the properties into local vals lets the null check smart-cast them to non-null
        // for PassSharer.share.
        if (key != null && code != null && senderName != null) {
            PassSharer.share(senderName, key, code, shareChannel, this)
        }
    }
}
