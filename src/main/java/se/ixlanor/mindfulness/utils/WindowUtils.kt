package se.ixlanor.mindfulness.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Window set-up shared by the screens.
 */
class WindowUtils {

    companion object WindowHelper {

        /**
         * Lets the screen draw behind a transparent status bar. Called before setContentView.
         */
        @JvmStatic
        fun setupWindow(window: Window) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }

        /**
         * The size of the display in pixels, or null when there is no window manager.
         */
        @JvmStatic
        fun getScreenSize(context: Context): Point? {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return null
            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            return size
        }

        @JvmStatic
        fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
    }
}
