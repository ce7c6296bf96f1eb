package activation.views

import androidx.compose.runtime.Composable
import app.views.composables.PulsatingDots

/**
 * Passed to Hero as the placeholder in ActivationProgressHero.
 */
internal data object ActivationProgressDots : @Composable () -> Unit {

	@Composable
	override operator fun invoke() = PulsatingDots()
}
