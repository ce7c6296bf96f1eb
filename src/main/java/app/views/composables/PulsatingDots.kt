/*
 * Draws two circles of the same color stacked in one box, driven by a single infinite transition
 * that runs two float animations in opposite directions. One value goes from 1 to 0 and the other
 * from 0 to 1, each over 1000 ms, and both reverse at each end. Both values are read again on each
 * recomposition and passed into the modifiers of their dots.
 */
package app.views.composables

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import r.M_2

/**
 * Creates a pulsating dots animation.
 */
@Composable
fun PulsatingDots(
  color: Color = colorResource(R.color.pulsating_dot),
  size: Dp = 48.dp,
) {
  // One remembered transition hosts both animations, so they share a clock, stay in step and
  // survive recomposition.
  val infiniteTransition = rememberInfiniteTransition(label = "PulsatingDotsAnimation")

  // RepeatMode.Reverse runs 1 to 0 in the first 1000 ms and then 0 to 1 in the next, so one full
  // cycle lasts 2000 ms.
  val firstDotAlpha = infiniteTransition.animateFloat(
    initialValue = 1f,
    targetValue = 0f,
    animationSpec = infiniteRepeatable(
      animation = tween(
        durationMillis = 1_000,
        delayMillis = 0,
        easing = M_2.c(),
      ),
      repeatMode = RepeatMode.Reverse,
    ),
    label = "FirstPulsatingDotAnimation",
  )

  // Its start and end are swapped while its spec is identical, so it is at 0 whenever the first
  // value is at 1.
  val secondDotAlpha = infiniteTransition.animateFloat(
    initialValue = 0f,
    targetValue = 1f,
    animationSpec = infiniteRepeatable(
      animation = tween(
        durationMillis = 1_000,
        delayMillis = 0,
        easing = M_2.c(),
      ),
      repeatMode = RepeatMode.Reverse,
    ),
    label = "SecondPulsatingDotAnimation",
  )

  // Both dots are stacked and animate in opposite directions.
  Box(contentAlignment = N.b_2.a.c()) {
    Box(
      modifier = Q.f_2.a(j_2.g(Modifier, size), firstDotAlpha.value)
        .background(
          color = color,
          shape = CircleShape,
        ),
    )
    // Declared after the first dot, so this Box is drawn on top of it.
    Box(
      modifier = Q.f_2.a(j_2.g(Modifier, size), secondDotAlpha.value)
        .background(
          color = color,
          shape = CircleShape,
        ),
    )
  }
}
