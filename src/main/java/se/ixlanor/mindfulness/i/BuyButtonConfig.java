package se.ixlanor.mindfulness.i;

/** How the buy button of a locked screen looks: its text, layout variant, colour and icon. */
public class BuyButtonConfig {

    private final String textType;
    private final String variant;
    private final String color;
    private final String iconType;

    public BuyButtonConfig(String textType, String variant, String color, String iconType) {
        this.textType = textType;
        this.variant = variant;
        this.color = color;
        this.iconType = iconType;
    }

    /** "free_trial", "unlock" or "subscribe". */
    public String getTextType() {
        return textType;
    }

    /** The layout variant, "a" to "f". */
    public String getVariant() {
        return variant;
    }

    /** A colour Color.parseColor reads. */
    public String getColor() {
        return color;
    }

    /** "diamond", "star" or "unlock". */
    public String getIconType() {
        return iconType;
    }
}
