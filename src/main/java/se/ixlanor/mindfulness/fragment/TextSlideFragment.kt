/*
 * A slide whose title and message come from the arguments written by newInstance. A missing bundle
 * or key shows as an empty string.
 */
package se.ixlanor.mindfulness.fragment

import android.os.Bundle

class TextSlideFragment : BaseSlideFragment() {

    override fun slideTitle(): CharSequence = arguments?.getString(ARG_TITLE) ?: ""

    override fun slideMessage(): CharSequence = arguments?.getString(ARG_MESSAGE) ?: ""

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        fun newInstance(title: String, message: String): TextSlideFragment {
            return TextSlideFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                }
            }
        }
    }
}
