/*
 * An ArrayAdapter of strings: the closed spinner uses itemLayout and the open list uses
 * dropDownLayout. Both paths go through align, which sets the gravity.
 */
package se.ixlanor.mindfulness.adapter.spinner

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import java.util.ArrayList

/**
 * Spinner adapter of language names; both the item and its drop-down row align their text by [gravity].
 */
class LanguageAdapter(context: Context,
                      itemLayout: Int,
                      dropDownLayout: Int,
                      languages: ArrayList<String>,
                      private val gravity: Int = Gravity.START) : ArrayAdapter<String>(context, itemLayout, languages) {

    /**
     * Without this call the drop-down rows would use the item layout.
     */
    init {
        setDropDownViewResource(dropDownLayout)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return align(super.getView(position, convertView, parent))
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return align(super.getDropDownView(position, convertView, parent))
    }

    /**
     * Views that are not TextViews come back unchanged. For a TextView, the default START becomes
     * START|CENTER_VERTICAL.
     */
    private fun align(view: View): View {
        (view as? TextView)?.gravity = gravity or Gravity.CENTER_VERTICAL
        return view
    }
}
