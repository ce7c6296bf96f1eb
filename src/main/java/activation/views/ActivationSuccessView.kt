package activation.views

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.views.composables.ActivationSuccessContent
import app.views.composables.getAppName
import kotlinx.coroutines.delay

/**
 * Both the close button and the pill button call onDismiss, so the caller alone decides what
 * dismissing does.
 */
@Composable
fun ActivationSuccessView(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Starts as "App" so the title and subtitle read "App activated" until the effect below sets
    // the real name; remember keeps the value across recompositions.
    var appName by remember { mutableStateOf("App") }
    val view: View = LocalView.current

    // Keyed on Unit, this effect runs once when the view enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        // A null result from getAppName keeps the "App" fallback.
        appName = getAppName(context) ?: "App"
        // The confirm haptic fires about 200 ms after the name lookup.
        delay(200)
        view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
    }

    ActivationSuccessContent(
        logo = { app.views.composables.Logo() },
        closeButton = { app.views.composables.CloseButton(onDismiss) },
        hero = {
            app.views.composables.Hero(
                state = app.views.composables.HeroState.POSITIVE,
            ) {
                app.views.composables.AppIcon(icon = app.views.composables.WarningLevel.CHECKMARK)
            }
        },
        title = { app.views.composables.Title(text = "$appName activated") },
        subtitle = { app.views.composables.Subtitle(text = "$appName is now ready to use via your Stellar Suite subscription.") },
        button = {
            app.views.composables.PillButton(
                onClick = onDismiss,
                text = "Amazing".uppercase(),
            )
        },
    )
}
