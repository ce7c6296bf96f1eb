package app.views.composables

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.growth.GrowthTheme
import app.growth.R

/**
 * An animated subtitle.
 *
 * @param text The subtitle's text.
 */
@Composable
fun Subtitle(
    text: String,
) {
    // On composable load, set the subtitle to be visible.
    var visible by remember { mutableStateOf(false) }
    // Keyed on Unit, this runs once each time the subtitle enters composition, after a first frame
    // drawn with the hidden state. A later change of text does not replay the fade.
    LaunchedEffect(Unit) {
        // Make the subtitle visible.
        visible = true
    }

    // Make the subtitle text style.
    val textStyle = TextStyle(
        textAlign = TextAlign.Center,
        fontFamily = GrowthTheme.fontFamily,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        color = colorResource(R.color.black_70),
    )

    // Make the subtitle modifier.
    val modifier = Modifier
        .padding(horizontal = 40.dp)
        .fillMaxWidth()

    // Crossfade the subtitle in once it becomes visible.
    Crossfade(
        targetState = visible,
        animationSpec = tween(
            durationMillis = 400,
            easing = LinearEasing,
        ),
        label = "SubtitleAnimation",
    ) {
        // Draw the subtitle text, transparent while hidden.
        BasicText(
            text = text,
            modifier = modifier,
            style = if (it) {
                // During the 400 ms linear fade this layer and the hidden one are laid out
                // together.
                textStyle
            } else {
                // Only the color is overridden, so the hidden layer measures like the visible one.
                // The text holds its space from the first frame, with no layout jump.
                textStyle.copy(
                    color = colorResource(android.R.color.transparent)
                )
            },
        )
    }
}
