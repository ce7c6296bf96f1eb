package activation.views

import androidx.compose.runtime.Composable
import app.views.composables.PulsatingDots

/**
 * Passed to Hero as the placeholder in ActivationProgressLambda4.
 */
internal data object ActivationProgressLambda3 : @Composable () -> Unit {

	@Composable
	override operator fun invoke() = PulsatingDots()
}
