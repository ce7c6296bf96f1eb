/*
 * Holds two float components packed into one Long by packFloats. The companion defines zero,
 * infinite and NaN offsets.
 */
package unnamed

import androidx.compose.ui.util.packFloats

@JvmInline
value class PackedOffset(private val value: Long) {
    companion object {
        /**
         * Both components zero.
         */
        val Zero = PackedOffset(packFloats(0.0f, 0.0f))

        /**
         * Both components positive infinity.
         */
        val Infinite = PackedOffset(packFloats(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY))

        /**
         * Both components NaN.
         */
        val Unspecified = PackedOffset(packFloats(Float.NaN, Float.NaN))
    }
}
