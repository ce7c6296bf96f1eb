/*
 * Singleton composable that renders a Sheet, passing ActivationProgressContent as its content
 * argument.
 */
package activation.views

import androidx.compose.runtime.Composable
import app.views.composables.Sheet

internal data object ActivationProgressSheet : @Composable () -> Unit {

	@Composable
	override operator fun invoke() = Sheet(
		content = ActivationProgressContent,
	)
}
