/*
 * Renders a full-width, 60 dp high pill with bold centred text. Its look and behaviour hinge on
 * whether onClick is null. With null it shows disabled colours, with no shadow and no click
 * handling. With a callback it draws an inset shadow behind the pill, becomes clickable and plays
 * haptic feedback after the callback.
 */
package app.views.composables

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.growth.AppTheme
import app.growth.R

@Composable
fun PillButton(
    onClick: (() -> Unit)? = null,
    text: String
) {
    val view = LocalView.current

    // A null onClick is the only disabled signal; both the background and text colours follow it.
    val backgroundColor = if (onClick == null) {
        colorResource(R.color.pill_background_disabled)
    } else {
        colorResource(R.color.pill_background)
    }

    val textColor = if (onClick == null) {
        colorResource(R.color.pill_text_disabled)
    } else {
        colorResource(R.color.pill_text)
    }

    // Read during composition because colorResource is composable and cannot run inside the
    // drawBehind lambda.
    val shadowColor = colorResource(R.color.pill_shadow)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .then(
                if (onClick != null) {
                    // drawBehind precedes clip, so the clip does not cut the shadow. On the 60 dp
                    // height, the shadow rect spans 16 dp to 52 dp vertically, and its 16 dp blur
                    // spreads around it.
                    Modifier
                        .drawBehind {
                            drawInsetShadow(
                                color = shadowColor,
                                top = 16.dp,
                                left = 24.dp,
                                right = 24.dp,
                                bottom = 8.dp,
                                blur = 16.dp,
                                cornerRadius = 30.dp
                            )
                        }
                        .clip(RoundedCornerShape(30.dp))
                        .background(backgroundColor)
                        .clickable {
                            // The callback runs first and the haptic follows, so an exception from
                            // onClick skips the feedback.
                            onClick()
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE)
                        }
                } else {
                    // Same shape and background as the enabled pill, but no shadow is drawn and no
                    // click modifier is attached.
                    Modifier
                        .clip(RoundedCornerShape(30.dp))
                        .background(backgroundColor)
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        BasicText(
            text = text,
            style = TextStyle(
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.fontFamily
            )
        )
    }
}
