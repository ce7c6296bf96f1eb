package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Stops emitting once [predicate] fails.
 * Element matching the predicate is emitted.
 */
public fun <T> Flow<T>.takeWhile(predicate: suspend (T) -> Boolean): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val takeCollector = TakeWhileCollector(predicate, collector)
        try {
            this@takeWhile.collect(takeCollector)
        } catch (e: AbortFlowException) {
            // The abort thrown on the first failing element ends upstream collection and is
            // handled as normal completion.
            e.checkOwnership(owner = takeCollector)
            // Rethrows if this coroutine was cancelled, so cancellation is not swallowed by the
            // catch.
            coroutineContext.ensureActive()
        }
    }
}


/**
 * Skips elements until [predicate] returns `false` for the first time.
 * Emits this element and all the subsequent elements.
 */
public fun <T> Flow<T>.dropWhile(predicate: suspend (T) -> Boolean): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Becomes true once the first element has passed the predicate check.
        val passed = BooleanRef()
        this@dropWhile.collect(DropWhileCollector(passed, collector, predicate))
    }
}
