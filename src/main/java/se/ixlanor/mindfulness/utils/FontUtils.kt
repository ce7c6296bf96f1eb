package se.ixlanor.mindfulness.utils

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import se.ixlanor.mindfulness.AttributeIds

/**
 * Fonts of the app: each is a file in the assets whose path a string resource holds.
 */
object FontUtils {

    private val typefaces = HashMap<String, Typeface>()

    /**
     * The typeface whose asset path is the string resource resId; loaded once, then reused.
     */
    @JvmStatic
    fun getTypeface(resId: Int, context: Context): Typeface {
        val path = context.getString(resId)
        synchronized(typefaces) {
            return typefaces.getOrPut(path) { Typeface.createFromAsset(context.assets, path) }
        }
    }

    /**
     * Gives the tab titles the font, text size and colour of the style styleRes.
     */
    @JvmStatic
    fun applyFont(tabLayout: TabLayout, styleRes: Int, activity: Activity) {
        val font = activity.obtainStyledAttributes(styleRes, AttributeIds.FontTextView)
        val typeface = font.getResourceId(0, 0).let { if (it != 0) getTypeface(it, activity) else null }
        font.recycle()
        val text = activity.obtainStyledAttributes(styleRes, intArrayOf(android.R.attr.textSize, android.R.attr.textColor))
        val textSize = text.getDimension(0, 0f)
        val textColor = text.getColorStateList(1)
        text.recycle()

        val tabStrip = tabLayout.getChildAt(0) as? ViewGroup ?: return
        for (i in 0 until tabStrip.childCount) {
            val tabView = tabStrip.getChildAt(i) as? ViewGroup ?: continue
            for (j in 0 until tabView.childCount) {
                val child = tabView.getChildAt(j)
                if (child is TextView) {
                    if (typeface != null) child.typeface = typeface
                    if (textSize > 0f) child.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    if (textColor != null) child.setTextColor(textColor)
                }
            }
        }
    }
}
