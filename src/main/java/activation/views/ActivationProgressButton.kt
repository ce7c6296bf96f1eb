/*
 * Singleton composable function object, usable wherever a composable lambda is expected, rendering
 * a PillButton with an uppercased label.
 */
package activation.views

import androidx.compose.runtime.Composable
import app.views.composables.PillButton

internal data object ActivationProgressButton : @Composable () -> Unit {

	@Composable
	override operator fun invoke() = PillButton(
		text = run { "Processing...".uppercase() },
	)
}
