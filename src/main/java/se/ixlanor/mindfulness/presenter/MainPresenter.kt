package se.ixlanor.mindfulness.presenter

import se.ixlanor.mindfulness.activity.MainActivity
import se.ixlanor.mindfulness.i.AppComponent
import se.ixlanor.mindfulness.view.MainView

/**
 * The main screen's start: the start-up dialogs once a run, when the screen first comes to the front;
 * deep links handed on to the screen; and after the intro (started for its request code)
 * the subscription offer when the user has no subscription.
 */
class MainPresenter(private val appComponent: AppComponent,
                    private var view: MainView?) : Presenter {

    override fun resume() {
        // Once per run of the app: a main screen created again (rotation, relaunch) does not repeat them.
        if (startupDialogsHandledIn !== appComponent) {
            startupDialogsHandledIn = appComponent
            view?.handleStartupDialogs()
        }
    }

    fun onDeepLink(deepLink: String) {
        view?.openDeepLink(deepLink)
    }

    fun onRequestOk(requestCode: Int) {
        if (requestCode == MainActivity.introRequestCode && !appComponent.isSubscribed()) {
            view?.openSubscription()
        }
    }

    fun onRequestCanceled() {
    }

    override fun destroy() {
        view = null
    }

    companion object {
        /** The app component of the run whose start-up dialogs were handled. */
        private var startupDialogsHandledIn: AppComponent? = null
    }
}
