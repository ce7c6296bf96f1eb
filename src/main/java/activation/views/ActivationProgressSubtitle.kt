/*
 * Singleton composable that renders Subtitle with a fixed, hardcoded message asking the user to
 * wait during activation.
 */
package activation.views

import androidx.compose.runtime.Composable
import app.views.composables.Subtitle

internal data object ActivationProgressSubtitle : @Composable () -> Unit {

	@Composable
	override operator fun invoke() = Subtitle(
		text = "Please wait a moment while your Acme Suite app is activated.",
	)
}
