/*
 * Renders the inactive-state sheet content: a check icon, heading, explanation and button, laid
 * out by ActivationLayout. Shortly after it appears it plays a reject haptic. The close button and
 * the pill button both call the same onDismiss.
 */
package activation.views

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import app.views.composables.ActivationLayout
import app.views.composables.CloseButton
import app.views.composables.PillButton
import kotlinx.coroutines.delay

@Composable
fun activationInactiveView(onDismiss: () -> Unit) {
    // Read during composition because the effect below runs in a coroutine, outside composition,
    // yet needs the host view for haptics.
    val view = LocalView.current

    // Keyed on Unit, so the haptic plays once each time this view enters composition, 200 ms after
    // it does.
    LaunchedEffect(Unit) {
        delay(200)
        view.performHapticFeedback(HapticFeedbackConstants.REJECT)
    }

    // The label is shown as UNDERSTOOD, and pressing it only dismisses, like the close button;
    // nothing here changes the activation state.
    ActivationLayout(
        title = { Text("Activation") },
        leading = {
            CloseButton(onDismiss)
        },
        hero = {
            Icon(
                Icons.Default.Check,
                contentDescription = "Check",
                modifier = Modifier.size(64.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        },
        heading = { 
            Text(
                "Activate your device",
                style = MaterialTheme.typography.headlineLarge,
                color = MaterialTheme.colorScheme.onSurface
            ) 
        },
        body = {
            Text(
                "Activation helps secure your account. It also allows ExampleApp to continue working if your app is deleted. No personal information is collected.",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        },
        button = {
            PillButton(onClick = onDismiss, "Understood".uppercase())
        }
    )
}
