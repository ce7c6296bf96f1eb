package activation.views

import androidx.compose.runtime.Composable
import app.views.composables.Hero

internal data object ActivationProgressHero : @Composable () -> Unit {

	/**
	 * Hero shows PulsatingDots as its placeholder through the shared ActivationProgressDots
	 * object.
	 */
	@Composable
	override operator fun invoke() = Hero(
		placeholder = ActivationProgressDots,
	)
}
