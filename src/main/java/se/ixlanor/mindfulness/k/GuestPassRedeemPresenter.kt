/*
 * Runs the redeem screen for a shared guest pass. The first resume runs local checks and then asks
 * the backend about the pass, and later resumes only report once the pass product is owned. redeem
 * sends the key and code with the user's token and opens the pass subscription on success. Both
 * requests are enqueued with Retrofit and answer through the view from their callbacks.
 */
package se.ixlanor.mindfulness.k

import app.data.domain.models.RedeemCodeResponse
import backend.api.client.model.GuestPass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import se.ixlanor.mindfulness.db.firebaseHosting.FirebaseHostingServiceCreator
import se.ixlanor.mindfulness.db.mailChimp.CloudFunctionsService
import se.ixlanor.mindfulness.i.AppComponent
import se.ixlanor.mindfulness.presenter.Presenter
import se.ixlanor.mindfulness.utils.AppInfo

/**
 * A guest pass someone shared (sender, key, code): checked when the screen first shows, by the
 * backend; redeemed on request, which opens the subscription of the pass. Once the pass product
 * is owned, the screen says so.
 */
class GuestPassRedeemPresenter(private val senderId: String?,
                               private val key: String?,
                               private val code: String?,
                               private val repositories: AppComponent,
                               private val view: GuestPassRedeemView) : Presenter {

    private val service by lazy { FirebaseHostingServiceCreator.create(CloudFunctionsService::class.java) }
    /**
     * Set before the request goes out, so a resume while it is pending does not send a second one.
     */
    private var checked = false

    private val guestPassProductId: String
        get() = repositories.getConfigRepository().getGuestPassProductId()

    override fun resume() {
        if (!checked) {
            checked = true
            check()
        } else if (repositories.getActivityComponent().isPurchased(guestPassProductId)) {
            view.showSubscribedMessage()
        }
    }

    private fun check() {
        // A missing or empty key or code ends with the generic error and sends no request.
        if (key.isNullOrEmpty() || code.isNullOrEmpty()) {
            view.showErrorMessage()
            return
        }
        if (repositories.isSubscribed()) {
            view.showAlreadySubscribedMessage()
            return
        }
        // Redeeming one's own pass is refused locally; a null sender skips this test.
        if (senderId != null && senderId == AppInfo.userToken) {
            view.showSameUserMessage()
            return
        }
        service.getGuestPass(senderId, key, code).enqueue(object : Callback<GuestPass> {
            override fun onResponse(call: Call<GuestPass>, response: Response<GuestPass>) {
                val pass = response.body()
                when {
                    // Tested first, because a 410 is not successful and would otherwise fall to
                    // the generic error.
                    response.code() == HTTP_GONE -> view.showExpiredErrorMessage()
                    // A missing counter or max counts as 0: counter null with max 5 is usable,
                    // while counter 5 with max 5 is empty.
                    !response.isSuccessful || pass == null -> view.showErrorMessage()
                    (pass.counter ?: 0) >= (pass.max ?: 0) -> view.showEmptyErrorMessage()
                    else -> {
                        // Only the first configured subscription id has its details fetched; with
                        // none configured, the redeem button still shows.
                        repositories.getConfigRepository().getSubscriptionIds().firstOrNull()?.let {
                            repositories.getActivityComponent().queryProductDetails(it, true) { details ->
                                if (details != null) view.showSubscriptionDetails(details)
                            }
                        }
                        view.showRedeemButtonMessage()
                    }
                }
            }

            override fun onFailure(call: Call<GuestPass>, t: Throwable) {
                view.showErrorMessage()
            }
        })
    }

    fun redeem() {
        service.redeemGuestPass(senderId, AppInfo.userToken, GuestPass(key = key, code = code))
                .enqueue(object : Callback<RedeemCodeResponse> {
                    override fun onResponse(call: Call<RedeemCodeResponse>, response: Response<RedeemCodeResponse>) {
                        val result = response.body()
                        when {
                            // Success needs both an HTTP success and success true in the body.
                            // Otherwise the body's error string picks the message, and anything
                            // else gives the generic error.
                            response.isSuccessful && result?.success == true -> view.openSubscription(guestPassProductId)
                            result?.error == "expired" -> view.showExpiredErrorMessage()
                            result?.error == "empty" -> view.showEmptyErrorMessage()
                            else -> view.showErrorMessage()
                        }
                    }

                    override fun onFailure(call: Call<RedeemCodeResponse>, t: Throwable) {
                        view.showErrorMessage()
                    }
                })
    }

    companion object {
        private const val HTTP_GONE = 410
    }
}
