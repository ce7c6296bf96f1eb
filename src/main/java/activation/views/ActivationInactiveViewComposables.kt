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
 * Each lambda is a property of this object, so it is built once and that same instance is passed
 * wherever it is referenced, as hero does with warningIcon.
 */
object ActivationInactiveViewComposables {
    val logo: @Composable() () -> Unit =
        @Composable {
            Logo()
        }



    val warningIcon: @Composable() () -> Unit =
        @Composable {
            AppIcon(
                level = WarningLevel.WARNING
            )
        }



    /**
     * Hero draws warningIcon, the warning-level app icon, as its content, so changing warningIcon
     * changes this hero too.
     */
    val hero: @Composable() () -> Unit =
        @Composable {
            //region Hero
            Hero(
                content = warningIcon
            )
            //endregion

        }



    val title: @Composable() () -> Unit =
        @Composable {
            //region Title
            Title("No active subscription")
            //endregion

        }



    val subtitle: @Composable() () -> Unit =
        @Composable {
            //region Body
            Subtitle("You don’t have an active subscription. Please subscribe to access the Growth Bundle features.")
            //endregion

        }



    val inactiveView: @Composable() () -> Unit =
        @Composable {
            // The trailing lambda is empty, so activationInactiveView gets no extra content here.
            activationInactiveView {
            }
        }



    private val inactiveSheet: @Composable() () -> Unit =
        @Composable {
            // inactiveSheetCopy builds the same sheet around inactiveViewCopy, whose body matches
            // inactiveView.
            sheet(
                content = inactiveView
            )
        }



    val inactiveViewCopy: @Composable() () -> Unit =
        @Composable {
            activationInactiveView {
            }
        }



    private val inactiveSheetCopy: @Composable() () -> Unit =
        @Composable {
            sheet(
                content = inactiveViewCopy
            )
        }

}
