package activation.views

import androidx.compose.runtime.Composable

/**
 * Has the same body as ActivationProgressLambda8, but the two objects are never equal.
 */
internal data object ActivationProgressLambda10 : @Composable () -> Unit {

	@Composable
	override operator fun invoke() = activationProgressView()
}
