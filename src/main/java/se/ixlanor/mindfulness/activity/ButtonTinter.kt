package se.ixlanor.mindfulness.activity

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat

/**
 * Colours a buy button's background.
 */
object ButtonTinter {

    /**
     * Tints the view's background with color; a view without a background gets color as its
     * background.
     */
    @JvmStatic
    fun tint(view: View, color: Int) {
        if (view.background == null) {
            view.setBackgroundColor(color)
        } else {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
        }
    }
}
