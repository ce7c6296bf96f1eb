package se.ixlanor.mindfulness.presenter

import se.ixlanor.mindfulness.activity.MainActivity
import se.ixlanor.mindfulness.i.AppComponent
import se.ixlanor.mindfulness.view.MainView

/**
 * The main screen's start: the start-up dialogs once, when the screen first comes to the front;
 * deep links handed on to the screen; and after the intro (started for the second request code)
 * the subscription offer when the user has no subscription.
 */
class MainPresenter(private val appComponent: AppComponent,
                    private var view: MainView?) : Presenter {

    private var startupDialogsHandled = false

    override fun resume() {
        if (!startupDialogsHandled) {
            startupDialogsHandled = true
            view?.handleStartupDialogs()
        }
    }

    fun onDeepLink(deepLink: String) {
        view?.openDeepLink(deepLink)
    }

    fun onRequestOk(requestCode: Int) {
        if (requestCode == MainActivity.requestCodeSecond && !appComponent.isSubscribed()) {
            view?.openSubscription()
        }
    }

    fun onRequestCanceled() {
    }

    override fun destroy() {
        view = null
    }
}
