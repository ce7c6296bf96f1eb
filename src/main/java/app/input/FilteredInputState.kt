package app.input

import androidx.compose.runtime.mutableStateOf

/**
 * Keeps the current [InputSource] in observable Compose state; a value the filter rejects is not stored.
 */
class FilteredInputState (initial: InputSource, private val filter: (InputSource) -> Boolean) :
    InputState {
    /**
     * Held in Compose state, so composables that read value recompose whenever it is set.
     */
    private val state = mutableStateOf(initial)

    override var value: InputSource
        set(value) {
            if (filter(value)) state.value = value
        }
        get() {
            return state.value
        }
}
