package activation.views

import androidx.compose.runtime.Composable

/**
 * Renders the whole progress view; ActivationProgressLambda9 wraps this object in a Sheet.
 */
internal data object ActivationProgressLambda8 : @Composable () -> Unit {

	@Composable
	override operator fun invoke() = activationProgressView()
}
