package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineContext] element that carries an [AnalyticsSink] reference.
 */
class EventContextElement(
    // Sink carried by this context element.
    val sink: AnalyticsSink
) : CoroutineContext.Element {
    // Key used by the coroutine context to identify this element.
    override val key: CoroutineContext.Key<*>
        get() = Key

    // Shared key instance used for context lookup.
    companion object Key : CoroutineContext.Key<EventContextElement>
}
