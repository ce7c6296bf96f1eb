package se.ixlanor.mindfulness;

import se.brabero.mind.en.R;

/**
 * The styleable attribute sets the custom views read.
 */
public final class AttributeIds {

    private AttributeIds() {
    }

    /** FontTextView and FontButton; index 0 is customFont. */
    public static final int[] FontTextView = R.styleable.FontTextView;
    public static final int FontTextView_customFont = R.styleable.FontTextView_customFont;
}
