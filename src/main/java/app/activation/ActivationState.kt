/*
 * Closed set of activation phases that ActivationViewModel publishes as its observable state.
 */
package app.activation

sealed class ActivationState {
    data object Inactive : ActivationState()
    data object Activating : ActivationState()
    data object Active : ActivationState()
    data object Success : ActivationState()
    data object Failure : ActivationState()
}
