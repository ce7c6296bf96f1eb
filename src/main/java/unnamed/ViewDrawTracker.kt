/*
 * Listens to draw passes of a View: each onDraw runs the immediate callback, then hands
 * DelayedTask a block that later invokes onDelayedDraw. Build it through create, which attaches
 * the listener; a view that is not attached at that moment gets no listener, and nothing here
 * retries.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver

/**
 * Generic view-based helper that watches draw passes on a [View].
 *
 * Emits immediately from [ViewTreeObserver.OnDrawListener.onDraw] and schedules a
 * delayed callback through a [DelayedTask] built from an [EventQueue2] and an [EventClock].
 */
class ViewDrawTracker(
    private val view: View,
    queue: EventQueue2,
    clock: EventClock,
    delayMillis: Long,
    private val onDrawCallback: () -> Unit,
    private val onDelayedDraw: () -> Unit
) : ViewTreeObserver.OnDrawListener {

    private val delayedTask = DelayedTask(queue, clock, delayMillis)

    override fun onDraw() {
        onDrawCallback()
        // How repeated draws collapse into delayed runs depends on DelayedTask, since schedule is
        // called on every draw.
        delayedTask.schedule { runDelayedCallback(this) }
    }

    private fun attachListener() {
        // The safe call below also skips registration when viewTreeObserver is null.
        if (!view.isAttached) return
        view.viewTreeObserver?.addOnDrawListener(this)
    }

    companion object {
        fun create(
            view: View,
            queue: EventQueue2,
            clock: EventClock,
            delayMillis: Long,
            onDraw: () -> Unit,
            onDelayedDraw: () -> Unit
        ): ViewDrawTracker {
            return ViewDrawTracker(
                view = view,
                queue = queue,
                clock = clock,
                delayMillis = delayMillis,
                onDrawCallback = onDraw,
                onDelayedDraw = onDelayedDraw
            ).attach()
        }

        /**
         * Lets create chain registration onto the constructor call and still return the tracker.
         */
        private fun ViewDrawTracker.attach(): ViewDrawTracker {
            attachListener()
            return this
        }

        private fun runDelayedCallback(tracker: ViewDrawTracker) {
            tracker.onDelayedDraw()
        }
    }
}
