/*
 * Drives account activation: when no user is signed in, a coroutine signs in with the given token,
 * then asks the purchases service whether that user holds the subscription entitlement. It
 * publishes each phase through a Compose State. Both steps share one retry scheme of bounded
 * attempts, per-attempt timeouts and pauses between attempts. Callers start it through
 * activateIfNeeded.
 */
package app.activation

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.growth.AuthService
import app.growth.PurchasesService
import app.growth.SignInResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class ActivationViewModel(
    private val auth: AuthService,
    private val purchases: PurchasesService,
    private val token: String,
    private val pollDelayMs: Long = 1000L,
    private val timeoutMs: Long = 10000L,
    private val maxAttempts: Int = 3,
    private val retryIntervalMs: Long = 1000L
) : ViewModel() {
    /**
     * Starts Active when a user already exists, and activateIfNeeded then does nothing; otherwise
     * it starts Activating so the UI shows progress before activate runs.
     */
    private val _state = mutableStateOf(
        when {
            auth.currentUser != null -> ActivationState.Active
            else -> ActivationState.Activating
        }
    )

    val state: State<ActivationState> get() = _state

    fun activateIfNeeded() {
        if (auth.currentUser == null) {
            activate()
        }
    }

    private fun activate() {
        _state.value = ActivationState.Activating
        viewModelScope.launch {
            // Pauses pollDelayMs before signing in, and again before identification.
            delay(pollDelayMs)
            try {
                val resultAuth = attemptSignIn(
                    token = token,
                    timeoutMs = timeoutMs,
                    maxAttempts = maxAttempts,
                    retryIntervalMs = retryIntervalMs
                )
                if (resultAuth == null) {
                    _state.value = ActivationState.Failure
                    return@launch
                }
                // A sign-in result without a user id cannot be identified, so it counts as
                // failure; this check is what keeps the !! on the next line from throwing.
                if (resultAuth.user?.id == null) {
                    _state.value = ActivationState.Failure
                    return@launch
                }
                val id = resultAuth.user!!.id
                delay(pollDelayMs)
                val isSubscriber = attemptIdentify(
                    id = id,
                    timeoutMs = timeoutMs,
                    maxAttempts = maxAttempts,
                    retryIntervalMs = retryIntervalMs
                )
                _state.value =
                    if (isSubscriber) ActivationState.Success else ActivationState.Failure
            } catch (e: Exception) {
                // Any exception from sign-in or identification ends in Failure instead of escaping
                // the coroutine.
                _state.value = ActivationState.Failure
            }
        }
    }

    /**
     * Returns true as soon as one attempt reports the entitlement; false and timeouts both lead to
     * another try, and false is returned once attempts run out, or at once when maxAttempts is
     * zero or less.
     */
    private suspend fun attemptIdentify(id: String,
                                timeoutMs: Long,
                                maxAttempts: Int,
                                retryIntervalMs: Long) : Boolean {
        repeat(maxAttempts) { attempt ->
            val result = withTimeoutOrNull(timeoutMs) {
                hasSubscription(id)
            }

            if (result == true) {
                return true
            }

            // Pauses only between attempts: with maxAttempts 3 it waits at most twice, after
            // attempts 0 and 1, never after the last.
            if (attempt < maxAttempts - 1) {
                delay(retryIntervalMs)
            }
        }
        return false
    }

    /**
     * Returns the first non-null result; a timeout and a null from auth.signIn both count as
     * failed attempts, and null comes back once maxAttempts are used up.
     */
    private suspend fun attemptSignIn(
        token: String,
        timeoutMs: Long,
        maxAttempts: Int,
        retryIntervalMs: Long
    ): SignInResult? {
        repeat(maxAttempts) { attempt ->
            val result = withTimeoutOrNull(timeoutMs) {
                auth.signIn(token)
            }

            if (result != null) {
                return result
            }

            if (attempt < maxAttempts - 1) {
                delay(retryIntervalMs)
            }
        }
        return null
    }

    // Reads whatever the identify callback has reported by the time it returns.
    private fun hasSubscription(id: String): Boolean {
        var subscribed = false
        purchases.identify(id) { result ->
            result.onSuccess { subscribed = it.entitlements.containsKey("Growth_Bundle_Subscription") }
            result.onFailure { subscribed = false }
        }
        return subscribed
    }
}
