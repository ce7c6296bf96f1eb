/*
 * Forwards values while the predicate holds; the first failing value is not forwarded and instead
 * throws AbortFlowException carrying this collector.
 */
package unnamed

class TakeWhileCollector<T>(
    private val predicate: suspend (T) -> Boolean,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (predicate(value)) {
            collector.emit(value)
        } else {
            throw AbortFlowException(this)
        }
    }
}
