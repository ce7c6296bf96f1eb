package app.input

import androidx.compose.runtime.mutableStateOf

/**
 * Keeps the current [InputSource] in observable Compose state.
 */
class FilteredInputState (initial: InputSource, private val filter: (InputSource) -> Boolean) :
    InputState {
    /**
     * Held in Compose state, so composables that read value recompose whenever it is set.
     */
    private val state = mutableStateOf(initial)

    override var value: InputSource
        set(value) {
            state.value = value
        }
        get() {
            return state.value
        }
}
