/*
 * Singleton composable rendering Logo; invoking the object just calls Logo().
 */
package activation.views

import androidx.compose.runtime.Composable
import app.views.composables.Logo

internal data object ActivationProgressLogo : @Composable () -> Unit {

	@Composable
	override operator fun invoke() = Logo()
}
