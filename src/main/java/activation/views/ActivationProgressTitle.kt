/*
 * Singleton composable that renders Title with a hardcoded activation heading rather than a string
 * resource.
 */
package activation.views

import androidx.compose.runtime.Composable
import app.views.composables.Title

internal data object ActivationProgressTitle : @Composable () -> Unit {

	@Composable
	override operator fun invoke() = Title(
		text = "Activating...",
	)
}
