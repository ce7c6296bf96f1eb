/*
 * Drops values while the predicate holds; the first failing value sets the shared flag, and it and
 * every later value are forwarded.
 */
package unnamed

class DropWhileCollector<T>(
    private val flag: BooleanRef,
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (flag.value) {
            collector.emit(value)
        } else if (!predicate(value)) {
            flag.value = true
            collector.emit(value)
        }
    }
}
