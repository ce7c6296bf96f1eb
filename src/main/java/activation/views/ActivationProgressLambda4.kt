package activation.views

import androidx.compose.runtime.Composable
import app.views.composables.Hero

internal data object ActivationProgressLambda4 : @Composable () -> Unit {

	/**
	 * Hero shows PulsatingDots as its placeholder through the shared ActivationProgressLambda3
	 * object.
	 */
	@Composable
	override operator fun invoke() = Hero(
		placeholder = ActivationProgressLambda3,
	)
}
