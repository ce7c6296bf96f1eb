/*
 * A fixed slide whose title and message are the water string resources.
 */
package se.ixlanor.mindfulness.fragment

import se.brabero.mind.en.R

class WaterFragment : BaseSlideFragment() {

    override fun slideTitle(): CharSequence = getString(R.string.water_slide_title)

    override fun slideMessage(): CharSequence = getString(R.string.water_slide_message)
}
