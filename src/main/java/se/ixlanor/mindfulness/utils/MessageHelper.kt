package se.ixlanor.mindfulness.utils

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar

/**
 * Short messages, progress dialogs and info panels shown to the user.
 */
object MessageHelper {

    /**
     * How a dialog is shown.
     */
    enum class DialogType {
        PopUp
    }

    /**
     * How a dialog button looks.
     */
    enum class ButtonStyle {
        RoundedBlue,
        Borderless
    }

    /**
     * Shows the text briefly at the bottom of the screen that holds container.
     */
    @JvmStatic
    fun showMessage(container: View, stringRes: Int) {
        Snackbar.make(container, stringRes, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Shows a progress dialog, with the title if there is one, that the user cannot cancel.
     */
    @JvmStatic
    fun showProgressDialog(title: String?, messageRes: Int, activity: Activity): ProgressDialog =
            ProgressDialog.show(activity, title, activity.getString(messageRes), true, false)

    @JvmStatic
    fun dismissProgressDialog(dialog: ProgressDialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Shows an image above a text in the container, replacing what the container showed.
     */
    @JvmStatic
    fun showInfo(fragmentManager: FragmentManager, containerId: Int, drawableRes: Int, stringRes: Int) {
        fragmentManager.beginTransaction()
                .replace(containerId, InfoFragment.newInstance(drawableRes, stringRes), INFO_TAG)
                .commitAllowingStateLoss()
    }

    /**
     * Removes what showInfo put in the container.
     */
    @JvmStatic
    fun hideInfo(fragmentManager: FragmentManager, containerId: Int) {
        val fragment = fragmentManager.findFragmentById(containerId)
        if (fragment is InfoFragment) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    private const val INFO_TAG = "info-fragment"

    /**
     * An image above a text, both centred.
     */
    class InfoFragment : Fragment() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val context = inflater.context
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            layout.gravity = Gravity.CENTER
            val image = ImageView(context)
            image.setImageResource(requireArguments().getInt(DRAWABLE))
            layout.addView(image)
            val text = TextView(context)
            text.gravity = Gravity.CENTER
            text.setText(requireArguments().getInt(TEXT))
            layout.addView(text)
            return layout
        }

        companion object {
            private const val DRAWABLE = "drawable"
            private const val TEXT = "text"

            fun newInstance(drawableRes: Int, stringRes: Int): InfoFragment {
                val fragment = InfoFragment()
                fragment.arguments = Bundle().apply {
                    putInt(DRAWABLE, drawableRes)
                    putInt(TEXT, stringRes)
                }
                return fragment
            }
        }
    }
}
