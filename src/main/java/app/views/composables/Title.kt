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
 * An animated title.
 *
 * @param text The title's text.
 */
@Composable
fun Title(
    text: String,
) {
    // On composable load, set the title to be visible.
    var visible by remember { mutableStateOf(false) }
    // Keyed on Unit, this runs once per entry into composition, after the first frame has drawn
    // the hidden state. A new text value later does not replay the fade.
    LaunchedEffect(Unit) {
        // Make the title visible.
        visible = true
    }

    // Make the title text style.
    val textStyle = TextStyle(
        fontFamily = GrowthTheme.fontFamily,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        color = colorResource(R.color.black),
        textAlign = TextAlign.Center,
    )

    // Make the title modifier.
    val modifier = Modifier
        .padding(horizontal = 40.dp)
        .fillMaxWidth()

    // Crossfade the title in once it becomes visible.
    Crossfade(
        targetState = visible,
        animationSpec = tween(
            durationMillis = 400,
            easing = LinearEasing,
        ),
        label = "TitleAnimation",
    ) {
        // Draw the title text, transparent while hidden.
        BasicText(
            text = text,
            modifier = modifier,
            style = if (it) {
                // Both branches are laid out together while the 400 ms linear fade runs.
                textStyle
            } else {
                // Copying keeps the font, size and alignment, so the transparent layer takes the
                // same space as the visible title. This prevents any shift as it fades in.
                textStyle.copy(
                    color = colorResource(android.R.color.transparent)
                )
            },
        )
    }
}
