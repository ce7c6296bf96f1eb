package se.ixlanor.mindfulness.mvp

import android.util.Log
import backend.api.client.model.GuestPass
import com.google.firebase.auth.FirebaseAuth
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import se.ixlanor.mindfulness.db.firebaseHosting.FirebaseHostingServiceCreator
import se.ixlanor.mindfulness.db.mailChimp.CloudFunctionsService
import se.ixlanor.mindfulness.i.AppComponent
import se.ixlanor.mindfulness.presenter.Presenter
import se.ixlanor.mindfulness.utils.AppInfo

/**
 * The guest passes of the signed-in user, asked of the backend each time the screen shows; the
 * user's e-mail is the sender name the shared pass carries. [screen] is where the screen was opened
 * from, passed on as the origin of the share events.
 */
class GuestPassPresenter(private val screen: String?,
                         private val repositories: AppComponent,
                         private val view: GuestPassView) : Presenter {

    private val service by lazy { FirebaseHostingServiceCreator.create(CloudFunctionsService::class.java) }
    private var call: Call<GuestPass>? = null

    override fun resume() {
        call = service.getGuestPasses(AppInfo.userToken).also {
            it.enqueue(object : Callback<GuestPass> {
                override fun onResponse(call: Call<GuestPass>, response: Response<GuestPass>) {
                    val passes = response.body()
                    if (response.isSuccessful && passes != null) {
                        view.showPasses(passes, FirebaseAuth.getInstance().currentUser?.email, screen)
                    } else {
                        Log.w(TAG, "guest passes not given: HTTP ${response.code()}")
                    }
                }

                override fun onFailure(call: Call<GuestPass>, t: Throwable) {
                    Log.w(TAG, "guest passes not loaded", t)
                }
            })
        }
    }

    override fun pause() {
        call?.cancel()
    }

    companion object {
        private const val TAG = "GuestPassPresenter"
    }
}
