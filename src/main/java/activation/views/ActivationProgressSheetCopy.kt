package activation.views

import androidx.compose.runtime.Composable
import app.views.composables.Sheet

internal data object ActivationProgressSheetCopy : @Composable () -> Unit {

	/**
	 * Wraps ActivationProgressContentCopy, so its content is not equal to
	 * ActivationProgressSheet's.
	 */
	@Composable
	override operator fun invoke() = Sheet(
		content = ActivationProgressContentCopy,
	)
}
