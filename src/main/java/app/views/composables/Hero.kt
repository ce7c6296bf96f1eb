/*
 * Draws a 200 dp circle that centres the caller's content and fades its background between two
 * colour resources. The incoming state is copied by an effect into a remembered boolean. That
 * boolean picks the target colour, and a 400 ms linear colour animation moves the background
 * towards it.
 */
package app.views.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.growth.R

@Composable
fun Hero(
    state: HeroState = HeroState.NEUTRAL,
    content: @Composable () -> Unit = {}
) {
    // Starts false whatever state is passed, so the first composition always targets the neutral
    // colour; an initial POSITIVE state therefore fades in over 400 ms once the effect below has
    // run.
    val positiveState = remember { mutableStateOf(false) }

    val targetColor = if (positiveState.value) {
        colorResource(R.color.hero_positive)
    } else {
        colorResource(R.color.hero_neutral)
    }

    // Each new target restarts the tween from the colour currently shown, so a switch mid-fade
    // continues from the in-between colour.
    val animatedColor by animateColorAsState(
        targetValue = targetColor,
        animationSpec = tween(durationMillis = 400, easing = LinearEasing),
        label = "HeroBackgroundColorAnimation"
    )

    // Keyed on state, so it reruns only when state changes; writing positiveState triggers
    // recomposition with the new target colour.
    LaunchedEffect(state) {
        positiveState.value = (state == HeroState.POSITIVE)
    }

    Box(
        Modifier
            .size(200.dp)
            .clip(CircleShape)
            .background(color = animatedColor),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
