/*
 * Places caller content in a padded, rounded panel inside a BoxWithConstraints. The panel's width
 * is capped at 450 dp, and its height is capped at a value taken from the constraints less 8 dp.
 * Content sits in a vertically scrollable column, so anything taller than the cap scrolls. Changes
 * in size animate over 200 ms.
 */
package app.views.composables

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.R
import r.M_2
import s.B_2

/**
 * Displays content in a sheet.
 *
 * @param content The content to display within the sheet.
 */
@Composable
fun Sheet(
  content: @Composable () -> Unit,
) {
  BoxWithConstraints(
    modifier = j_2.b(Modifier, 1f),
    contentAlignment = N.b_2.a.a(),
  ) {
    // Leaves room for the sheet's outer padding.
    val maxSheetHeight = b() - 8.dp
    // Padding comes before the background, so the 8 dp stays outside the rounded fill.
    // animateContentSize comes last, so it animates the padded panel's size changes.
    Box(
      modifier = j_2.f(j_2.d(Modifier, 1f), 450.dp, maxSheetHeight)
        .padding(8.dp)
        .background(
          color = colorResource(R.color.sheet_background),
          shape = RoundedCornerShape(48.dp),
        )
        .animateContentSize(animationSpec = tween(200, easing = M_2.d())),
      contentAlignment = N.b_2.a.h(),
    ) {
      // The scroll state is remembered, so the scroll position survives recomposition.
      Column(
        modifier = B_2.d(j_2.d(Modifier, 1f), rememberScrollState(), true, null, false),
        verticalArrangement = v.a_2.a.c(),
        horizontalAlignment = N.b_2.a.d(),
      ) {
        content()
      }
    }
  }
}
