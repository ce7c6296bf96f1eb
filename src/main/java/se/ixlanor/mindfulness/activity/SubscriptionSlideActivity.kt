/*
 * Shows a single action slide on a full-screen background of fixed colour with a balloon image,
 * outside the intro pager. The slide fragment is added once under a tag, so recreation reuses the
 * restored one.
 */
package se.ixlanor.mindfulness.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import org.jetbrains.anko.backgroundColor
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.ViewIds
import se.ixlanor.mindfulness.fragment.ActionSlideFragment
import se.ixlanor.mindfulness.utils.ImageLoader
import se.ixlanor.mindfulness.utils.WindowUtils

class SubscriptionSlideActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setupWindow(window)
        setContentView(R.layout.activity_fragment_container)

        val background = findViewById<ImageView>(ViewIds.background_image)
        // The colour is set as the view's background and shows behind and around the image that is
        // loaded next.
        background.backgroundColor = Color.parseColor("#12ACFD")
        val imageLoader = ImageLoader.with(this)
        imageLoader.load(R.drawable.blue_intro_balloon)
        imageLoader.into(findViewById(ViewIds.background_image))

        if (supportFragmentManager.findFragmentByTag("subscription-slide-fragment") == null) {
            // The slide is built with action id 0, whereas StartUpActivity passes the intent's
            // "action" extra.
            val fragment = ActionSlideFragment.newInstance(0)
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container, fragment, "subscription-slide-fragment")
                commit()
            }
        }
    }
}
