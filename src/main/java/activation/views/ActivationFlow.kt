/*
 * Shows a modal bottom sheet over a dimmed backdrop and picks the sheet's content from the
 * activation view model's current state. On first composition it asks the view model to activate.
 * The visible flag drives both the backdrop and sheet animations. onDismiss is passed to every
 * state view except the progress view.
 */
package activation.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.activation.ActivationState
import app.activation.ActivationViewModel
import app.views.composables.Sheet

@Composable
fun activationFlow(
    viewModel: ActivationViewModel, 
    visible: Boolean, 
    onDismiss: () -> Unit
) {
    // Keyed on Unit, so the activation request runs once when this enters composition, not on each
    // recomposition, and it runs even while visible is false.
    LaunchedEffect(Unit) {
        viewModel.activateIfNeeded()
    }
    
    // Children draw in order, so the backdrop sits beneath the sheet; the full-size box lets the
    // sheet align to the bottom edge.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Modal background (darkened backdrop)
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(300, easing = FastOutSlowInEasing)),
            exit = fadeOut(animationSpec = tween(300, easing = FastOutSlowInEasing))
        ) {
            // Black at 30% alpha dims the screen behind, fading over the same 300 ms tween as the
            // sheet's slide so both finish together.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f))
            )
        }

        // Bottom sheet content
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(
                initialOffsetY = { it },
                animationSpec = tween(300, easing = FastOutSlowInEasing)
            ),
            exit = slideOutVertically(
                targetOffsetY = { it },
                animationSpec = tween(300, easing = FastOutSlowInEasing)
            )
        ) {
            // Both slide offsets equal the sheet's full height, so a 400 px sheet starts and ends
            // 400 px lower, just off the bottom edge.
            Sheet {
                when (viewModel.state.value) {
                    ActivationState.Inactive -> {
                        activationInactiveView(onDismiss = onDismiss)
                    }
                    // No onDismiss here, so the sheet cannot be closed from inside while
                    // activating.
                    ActivationState.Activating -> {
                        activationProgressView()
                    }
                    ActivationState.Success -> {
                        ActivationSuccessView(onDismiss = onDismiss)
                    }
                    ActivationState.Failure -> {
                        ActivationFailureView(onDismiss = onDismiss)
                    }
                    ActivationState.Active -> {
                        ActivationActiveView(onDismiss = onDismiss)
                    }
                }
            }
        }
    }
}
