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
 * wherever it is referenced, as Lambda3 does with Lambda2.
 */
object ActivationInactiveViewComposables {
    val InactiveViewLambda1: @Composable() () -> Unit =
        @Composable {
            Logo()
        }



    val InactiveViewLambda2: @Composable() () -> Unit =
        @Composable {
            AppIcon(
                level = WarningLevel.WARNING
            )
        }



    /**
     * Hero draws Lambda2, the warning-level app icon, as its content, so changing Lambda2 changes
     * this hero too.
     */
    val InactiveViewLambda3: @Composable() () -> Unit =
        @Composable {
            //region Hero
            Hero(
                content = InactiveViewLambda2
            )
            //endregion

        }



    val InactiveViewLambda4: @Composable() () -> Unit =
        @Composable {
            //region Title
            Title("No active subscription")
            //endregion

        }



    val InactiveViewLambda5: @Composable() () -> Unit =
        @Composable {
            //region Body
            Subtitle("You don’t have an active subscription. Please subscribe to access the Growth Bundle features.")
            //endregion

        }



    val InactiveViewLambda6: @Composable() () -> Unit =
        @Composable {
            // The trailing lambda is empty, so activationInactiveView gets no extra content here.
            activationInactiveView {
            }
        }



    private val InactiveViewLambda7: @Composable() () -> Unit =
        @Composable {
            // Lambda9 builds the same sheet around Lambda8, whose body matches Lambda6.
            sheet(
                content = InactiveViewLambda6
            )
        }



    val InactiveViewLambda8: @Composable() () -> Unit =
        @Composable {
            activationInactiveView {
            }
        }



    private val InactiveViewLambda9: @Composable() () -> Unit =
        @Composable {
            sheet(
                content = InactiveViewLambda8
            )
        }

}
