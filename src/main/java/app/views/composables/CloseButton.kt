/*
 * Draws a 24dp circular button with a 16dp close glyph centred on a themed background. The button
 * always takes clicks, but when onClick is null a click does nothing. Otherwise the callback runs
 * first, and then a virtual-key-release haptic plays through the current view.
 */
package app.views.composables

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import app.growth.Colors
import app.growth.Icons

@Composable
fun CloseButton(onClick: (() -> Unit)? = null) {
    val view = LocalView.current
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(colorResource(Colors.closeButton))
            .clickable {
                // The haptic is inside the let, so it is skipped along with the callback when no
                // handler is given. It fires only after the handler returns.
                onClick?.let {
                    it()
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(Icons.close),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}
