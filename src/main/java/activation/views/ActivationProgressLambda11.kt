package activation.views

import androidx.compose.runtime.Composable
import app.views.composables.Sheet

internal data object ActivationProgressLambda11 : @Composable () -> Unit {

	/**
	 * Wraps ActivationProgressLambda10, so its content is not equal to
	 * ActivationProgressLambda9's.
	 */
	@Composable
	override operator fun invoke() = Sheet(
		content = ActivationProgressLambda10,
	)
}
