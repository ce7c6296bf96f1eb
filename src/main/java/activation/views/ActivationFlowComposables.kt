package activation.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.views.composables.Overlay

internal object ActivationFlowComposables {
  //region ActivationFlow
  val lambda1: @Composable (() -> Unit) = @Composable {
  }

  /**
   * Needs an AnimatedVisibilityScope receiver; draws an Overlay whose content, lambda1, emits
   * nothing.
   */
  val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
    Overlay(lambda1)
  }
  //endregion
}
