package se.ixlanor.mindfulness.presenter

import android.os.Handler
import android.os.Looper
import se.ixlanor.mindfulness.i.AppComponent
import se.ixlanor.mindfulness.i.ConnectivityWatcher
import se.ixlanor.mindfulness.view.SpinAnimationView

/**
 * The start-up animation runs once the device is connected; while it is not, the screen shows
 * that the connection is lost and the connection is checked again every second. When the
 * animation is complete, or on back, the screen goes on to the main screen.
 */
class SpinAnimationPresenter(private val appComponent: AppComponent,
                             private var view: SpinAnimationView?) {

    private val handler = Handler(Looper.getMainLooper())
    private var animationStarted = false
    private var resumed = false

    private val connectivityCheck = Runnable { checkConnection() }

    private fun isConnected(): Boolean =
            appComponent.find(ConnectivityWatcher::class.java)?.isConnected() ?: true

    private fun checkConnection() {
        if (!resumed) return
        if (isConnected()) {
            view?.showAnimationView()
            if (!animationStarted) {
                animationStarted = true
                view?.startAnimation()
            }
        } else {
            view?.showConnectionLost()
            handler.postDelayed(connectivityCheck, CONNECTION_CHECK_INTERVAL)
        }
    }

    fun onResume() {
        resumed = true
        handler.removeCallbacks(connectivityCheck)
        checkConnection()
    }

    fun onPause() {
        resumed = false
        handler.removeCallbacks(connectivityCheck)
    }

    fun onDestroy() {
        onPause()
        view = null
    }

    fun onAnimationComplete() {
        view?.goToMain()
    }

    fun onBackPressed() {
        view?.goToMain()
    }

    companion object {
        private const val CONNECTION_CHECK_INTERVAL = 1000L
    }
}
