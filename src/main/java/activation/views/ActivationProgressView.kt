/*
 * Renders the sheet content while activation is running: a spinner with no progress value, so it
 * spins indefinitely, plus a heading and body text in ActivationLayout.
 */
package activation.views

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.views.composables.ActivationLayout

@Composable
fun activationProgressView() {
    // Leading and button slots are empty, so there is no close control; this view is replaced only
    // when the state read by activationFlow changes.
    ActivationLayout(
        title = { Text("Activation") },
        leading = {},
        hero = {
            CircularProgressIndicator(modifier = Modifier.size(64.dp))
        },
        heading = { 
            Text(
                "Activating device...",
                style = MaterialTheme.typography.headlineLarge,
                color = MaterialTheme.colorScheme.onSurface
            ) 
        },
        body = {
            Text(
                "Your device is being activated. This may take a while, depending on your internet connection.",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        },
        button = {}
    )
}
