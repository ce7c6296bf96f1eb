package se.ixlanor.mindfulness.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.i.AppComponent
import se.ixlanor.mindfulness.presenter.Presenter

/**
 * Base of the app's fragments: gives the hosting activity as context and drives the lifecycle of
 * the presenters attached to it.
 */
abstract class BaseFragment : Fragment() {

    private val presenters = mutableListOf<Presenter>()

    fun getActivityContext(): Context = requireActivity()

    /** The app's repositories, as BaseActivity.getRepositories() gives them to activities. */
    protected val appComponent: AppComponent
        get() = (requireActivity().application as MindfulnessApp).repositories

    /** A length in seconds as whole minutes, rounded up, at least one. */
    protected fun minutes(seconds: Int): String =
            getString(R.string.product_duration_minutes, Math.max(1, (seconds + 59) / 60))

    /** The presenter is resumed, paused and destroyed with this fragment; null is ignored. */
    fun attachPresenter(presenter: Presenter?) {
        if (presenter != null && presenter !in presenters) presenters.add(presenter)
    }

    override fun onResume() {
        super.onResume()
        presenters.forEach { it.resume() }
    }

    override fun onPause() {
        presenters.forEach { it.pause() }
        super.onPause()
    }

    override fun onDestroy() {
        presenters.forEach { it.destroy() }
        presenters.clear()
        super.onDestroy()
    }
}
