/*
 * Shows one product: title, teacher and length, description and background image, plus play, buy
 * and favourite buttons. show reads everything from the repositories and the local store. It runs
 * on each resume and again after each favourite toggle, so the screen follows the current state.
 * Play appears only when the product's first audio file may be played under the current
 * subscription. Buy appears only when there is a first file that may not be played, and with no
 * audio file neither button appears.
 */
package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.storage.LocalStore
import se.ixlanor.mindfulness.utils.ContentAccess
import se.ixlanor.mindfulness.utils.ImageLoader

/**
 * One meditation of the library, played from a course ([courseId], may be null): what it is, play
 * when it plays for the user, buy when it is locked, and the favourite mark.
 */
class ProductViewFragment : BaseFragment() {

    /**
     * Read from the arguments on each access, so newInstance must have set them or
     * requireArguments throws.
     */
    private val meditationId: String?
        get() = requireArguments().getString(ARG_MEDITATION_ID)

    private val courseId: String?
        get() = requireArguments().getString(ARG_COURSE_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_product_view, container, false)

    override fun onResume() {
        super.onResume()
        // Read again on every resume: a purchase or a favourite mark may have changed.
        view?.let { show(it) }
    }

    private fun show(view: View) {
        val content = appComponent.getContentRepository()
        val localStore = LocalStore(requireContext())
        val product = content.getProduct(meditationId)
        val title = view.findViewById<TextView>(R.id.product_view_title)
        val play = view.findViewById<Button>(R.id.product_view_play)
        val buy = view.findViewById<Button>(R.id.product_view_buy)
        val favorite = view.findViewById<Button>(R.id.product_view_favorite)
        // For an unknown product play and favourite are hidden; buy is not touched here and keeps
        // the layout's visibility.
        if (product == null) {
            title.setText(R.string.product_not_found)
            play.visibility = View.GONE
            favorite.visibility = View.GONE
            return
        }
        title.text = product.title
        view.findViewById<TextView>(R.id.product_view_subtitle).text = listOfNotNull(
                content.getTeacher(product.teacherId)?.name,
                minutes(product.duration)).joinToString(" · ")
        view.findViewById<TextView>(R.id.product_view_description).text = product.description
        product.image?.let { ImageLoader.load(requireActivity(), it, view.findViewById<ImageView>(R.id.product_view_background)) }

        val first = content.getAudioFiles(product.id).firstOrNull()
        // Access is judged on the first audio file only, which is also the file play opens.
        val playable = first != null && ContentAccess.canPlay(content, first, appComponent.isSubscribed())
        play.visibility = if (playable) View.VISIBLE else View.GONE
        // Buy and play are never visible together; with no audio files both are gone.
        buy.visibility = if (first != null && !playable) View.VISIBLE else View.GONE
        play.setOnClickListener { first?.let { Navigator.openAudio(product.id, it.id, courseId, requireActivity()) } }
        // Buy opens the purchase screen for "premium" whichever product is shown.
        buy.setOnClickListener { Navigator.openPurchase("premium", requireActivity()) }

        favorite.setText(if (localStore.isFavorite(product.id)) R.string.product_view_remove_favorite else R.string.product_view_add_favorite)
        favorite.setOnClickListener {
            // The toggle is followed by a full redraw, so the button text matches the stored
            // state; each redraw sets the click listeners again, replacing the old ones.
            localStore.toggleFavorite(product.id)
            show(view)
        }
    }

    companion object Factory {
        private const val ARG_MEDITATION_ID = "meditation-id"
        private const val ARG_COURSE_ID = "course-id"

        fun newInstance(meditationId: String?, courseId: String?): ProductViewFragment = ProductViewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_MEDITATION_ID, meditationId)
                putString(ARG_COURSE_ID, courseId)
            }
        }
    }
}
