package activation.views

import androidx.compose.runtime.Composable

/**
 * Renders the whole progress view; ActivationProgressSheet wraps this object in a Sheet.
 */
internal data object ActivationProgressContent : @Composable () -> Unit {

	@Composable
	override operator fun invoke() = activationProgressView()
}
