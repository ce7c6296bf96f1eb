/*
 * Draws a blurred shadow for a rounded rectangle inset from the edges of the draw area. It builds
 * a framework Paint whose fill and shadow share one colour, converts the Dp insets to pixels and
 * draws the path on the native canvas.
 */
package app.views.composables

import android.graphics.Paint
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

fun DrawScope.drawInsetShadow(
    color: Color,
    top: Dp,
    left: Dp,
    right: Dp,
    bottom: Dp,
    blur: Dp,
    cornerRadius: Dp,
    offsetY: Float = 0f,
    offsetX: Float = 0f
) {
    // The shadow radius is the blur converted to pixels, and the shadow colour repeats the fill
    // colour.
    val paint = Paint().apply {
        this.color = color.toArgb()
        // Offsets go to the native paint as raw pixel values.
        setShadowLayer(
            blur.toPx(),
            offsetX,
            offsetY,
            this.color
        )
    }

    val innerLeft = left.toPx()
    val innerTop = top.toPx()
    // Right and bottom count inward from the far edges, e.g. a 24 px right inset on a 300 px width
    // gives innerRight 276.
    val innerRight = size.width - right.toPx()
    val innerBottom = size.height - bottom.toPx()
    val radius = cornerRadius.toPx()

    val path = Path().apply {
        addRoundRect(
            RoundRect(
                left = innerLeft,
                top = innerTop,
                right = innerRight,
                bottom = innerBottom,
                radiusX = radius,
                radiusY = radius
            )
        )
    }

    // The shadow layer belongs to the framework Paint, so the path is drawn on the native canvas
    // rather than through DrawScope calls.
    drawContext.canvas.nativeCanvas.drawPath(path.asAndroidPath(), paint)
}
