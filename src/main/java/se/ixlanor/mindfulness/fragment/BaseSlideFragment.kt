package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import se.brabero.mind.en.R

/**
 * A page of the intro pager: a title and a message over the background image the activity shows,
 * with up to two buttons that the slide sets up in [onSlideCreated].
 */
open class BaseSlideFragment : Fragment(R.layout.fragment_text_slide) {

    protected open fun slideTitle(): CharSequence = ""

    protected open fun slideMessage(): CharSequence = ""

    protected open fun onSlideCreated(view: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.slide_title).text = slideTitle()
        view.findViewById<TextView>(R.id.slide_message).text = slideMessage()
        onSlideCreated(view)
    }
}
