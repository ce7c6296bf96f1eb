/*
 * Singleton composable that renders CloseButton with no arguments, so all its parameters keep
 * their defaults.
 */
package activation.views

import androidx.compose.runtime.Composable
import app.views.composables.CloseButton

internal data object ActivationProgressCloseButton : @Composable () -> Unit {

	@Composable
	override operator fun invoke() = CloseButton()
}
