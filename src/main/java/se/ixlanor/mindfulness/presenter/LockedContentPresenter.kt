package se.ixlanor.mindfulness.presenter

import content.api.client.model.AudioFile
import h.a.a.a.b0
import h.a.a.a.w
import se.ixlanor.mindfulness.h.ActivityComponent
import se.ixlanor.mindfulness.utils.PreviewPlayer

/**
 * A catalog screen that stays locked without a subscription: while shown it hears of purchases,
 * which change what is unlocked, and it plays the preview; [showState] shows it again after
 * each change.
 */
abstract class LockedContentPresenter<V : Any>(
        private val activityComponent: ActivityComponent,
        protected var view: V?
) : Presenter, ActivityComponent.Listener {

    protected val preview = PreviewPlayer { showState() }

    protected abstract fun showState()

    /** 0 no preview button (unlocked, or no preview), 1 play it, 2 pause it. */
    protected fun previewState(unlocked: Boolean, previewAudio: AudioFile?): Int = when {
        unlocked || previewAudio == null -> 0
        preview.playing -> 2
        else -> 1
    }

    override fun resume() {
        activityComponent.addListener(this)
        showState()
    }

    override fun pause() {
        activityComponent.removeListener(this)
        preview.pause()
    }

    override fun destroy() {
        preview.release()
        view = null
    }

    override fun onPurchaseVerified(details: w, purchase: b0?, start: Boolean) {
        showState()
    }
}
