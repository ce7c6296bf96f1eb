package activation.views

import androidx.compose.runtime.Composable
import app.views.composables.AppIcon
import app.views.composables.Hero
import app.views.composables.Logo
import app.views.composables.Subtitle
import app.views.composables.Title
import app.views.composables.WarningLevel
import app.views.composables.sheet

/**
 * Held once in an object, so each caller gets the same lambda instance on every recomposition
 * instead of a new one.
 */
object ActivationFailureViewComposables {
  //region ActivationFailureView
  val lambda1: @Composable (() -> Unit) = @Composable {
    Logo()
  }

  val lambda2: @Composable (() -> Unit) = @Composable {
    AppIcon(level = WarningLevel.WARNING)
  }

  /**
   * Hero wraps lambda2, the icon drawn at warning level.
   */
  val lambda3: @Composable (() -> Unit) = @Composable {
    Hero(content = lambda2)
  }

  val lambda4: @Composable (() -> Unit) = @Composable {
    Title(text = "Activation failed")
  }

  val lambda5: @Composable (() -> Unit) = @Composable {
    Subtitle(text = "Unfortunately, we could not verify an active subscription for your account. Please try again.")
  }

  val lambda6: @Composable (() -> Unit) = @Composable {
    ActionButton(onClick = {})
  }

  /**
   * Places the lambda6 button inside a sheet.
   */
  val lambda7: @Composable (() -> Unit) = @Composable {
    sheet(lambda6)
  }

  val lambda8: @Composable (() -> Unit) = @Composable {
    ActionButton(onClick = {})
  }

  val lambda9: @Composable (() -> Unit) = @Composable {
    sheet(lambda8)
  }
  //endregion
}
