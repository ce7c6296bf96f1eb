/*
 * Holds the parts of the activation failure screen as stored composable lambdas: a logo, a
 * warning-level icon inside a hero, a fixed title and subtitle, and two sheets that each hold an
 * ActionButton. Each part is a property of one singleton object, so callers pass these values as
 * slot content instead of calling functions.
 */
package activation.views

import androidx.compose.runtime.Composable
import app.views.composables.AppIcon
import app.views.composables.Hero
import app.views.composables.Logo
import app.views.composables.Subtitle
import app.views.composables.Title
import app.views.composables.WarningLevel
import app.views.composables.sheet

object ActivationFailureViewComposables {
  //region ActivationFailureView
  val logo: @Composable (() -> Unit) = @Composable {
    Logo()
  }

  val warningIcon: @Composable (() -> Unit) = @Composable {
    AppIcon(level = WarningLevel.WARNING)
  }

  /**
   * Hero wraps warningIcon, the icon drawn at warning level.
   */
  val hero: @Composable (() -> Unit) = @Composable {
    Hero(content = warningIcon)
  }

  val title: @Composable (() -> Unit) = @Composable {
    Title(text = "Activation failed")
  }

  val subtitle: @Composable (() -> Unit) = @Composable {
    Subtitle(text = "Unfortunately, we could not verify an active subscription for your account. Please try again.")
  }

  val actionButton: @Composable (() -> Unit) = @Composable {
    ActionButton(onClick = {})
  }

  /**
   * Places the actionButton inside a sheet.
   */
  val actionSheet: @Composable (() -> Unit) = @Composable {
    sheet(actionButton)
  }

  /**
   * Same content as actionButton but a separate lambda, so actionSheetCopy draws a sheet that
   * matches actionSheet.
   */
  val actionButtonCopy: @Composable (() -> Unit) = @Composable {
    ActionButton(onClick = {})
  }

  val actionSheetCopy: @Composable (() -> Unit) = @Composable {
    sheet(actionButtonCopy)
  }
  //endregion
}
