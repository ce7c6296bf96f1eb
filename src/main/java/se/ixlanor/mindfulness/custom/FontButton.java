/*
 * Button whose typeface comes from a font string resource named in layout attributes, falling back
 * to the medium Gotham font string when none is set. The constructor taking only a context reads
 * no attributes and keeps the default typeface.
 */
package se.ixlanor.mindfulness.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import se.brabero.mind.en.R;
import se.ixlanor.mindfulness.AttributeIds;
import se.ixlanor.mindfulness.utils.FontUtils;

public class FontButton extends AppCompatButton {

    public FontButton(Context context) {
        super(context);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Look up any layout-defined attributes
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.FontTextView, 0, 0);
        // Index 0 is the first attribute of the styleable array; the typed array is recycled right
        // after the read because it is pooled and must be returned.
        int typefaceResId = typedArray.getResourceId(0, R.string.font_gotham_medium);
        typedArray.recycle();

        // The custom typeface is not applied in edit mode.
        if (!isInEditMode()) {
            setTypeface(FontUtils.getTypeface(typefaceResId, context));
        }
    }
}
