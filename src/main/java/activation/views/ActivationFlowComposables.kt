package activation.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.views.composables.Overlay

internal object ActivationFlowComposables {
  //region ActivationFlow
  val emptyContent: @Composable (() -> Unit) = @Composable {
  }

  /**
   * Needs an AnimatedVisibilityScope receiver; draws an Overlay whose content, emptyContent, emits
   * nothing.
   */
  val overlay: @Composable AnimatedVisibilityScope.() -> Unit = {
    Overlay(emptyContent)
  }
  //endregion
}
