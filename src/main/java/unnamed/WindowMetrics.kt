package unnamed

import android.graphics.Rect

/**
 * Bounds and display density of a window.
 */
class WindowMetrics(
    private val _bounds: WindowBounds,
    /**
     * A logical density of the display, that is a scale factor to use for dp to px conversions.
     */
    val density: Float
) {
    constructor(rect: Rect, density: Float) : this(
        WindowBounds(rect),
        density
    )

    /**
     * An area of the window that is available for rendering the user interface.
     */
    val bounds: Rect get() = _bounds.toRect()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match: an instance of a subclass never equals a WindowMetrics.
        if (this::class != other?.let { it::class }) return false
        other as WindowMetrics

        // Compares the stored bounds, not fresh Rect copies from bounds.
        if (_bounds != other._bounds) return false
        if (density != other.density) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares.
        var result = _bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String = "WindowMetrics(_bounds=$_bounds, density=$density)"
}
