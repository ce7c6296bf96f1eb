package activation.views

import androidx.compose.runtime.Composable

/**
 * Has the same body as ActivationProgressContent, but the two objects are never equal.
 */
internal data object ActivationProgressContentCopy : @Composable () -> Unit {

	@Composable
	override operator fun invoke() = activationProgressView()
}
