/*
 * Wraps an Int as an input kind; toString names Touch, Keyboard, otherwise Error.
 */
package app.input

@JvmInline
value class InputSource(val value: Int) {
    companion object {
        val Touch = InputSource(1)
        val Keyboard = InputSource(2)
    }

    override fun toString(): String = if (this == Touch) "Touch" else if (this == Keyboard) "Keyboard" else "Error"
}
