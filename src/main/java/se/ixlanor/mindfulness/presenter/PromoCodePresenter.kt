/*
 * Shows a company once and redeems its promo codes through a Retrofit call to a cloud function
 * service. resume looks the company up in the content repository and shows it the first time it is
 * found. redeemPromoCode rejects blank input at once; otherwise it sends the trimmed code with the
 * company id and the user token. An answer marked as a success sets a reload flag in the settings
 * and hands the view a PromoCodeSystem with the end date; any other answer, or a failed call,
 * shows the redeem error.
 */
package se.ixlanor.mindfulness.presenter

import app.data.domain.models.RedeemCodeRequest
import app.data.domain.models.RedeemCodeResponse
import backend.api.client.model.PromoCodeSystem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import se.ixlanor.mindfulness.db.firebaseHosting.FirebaseHostingServiceCreator
import se.ixlanor.mindfulness.db.mailChimp.CloudFunctionsService
import se.ixlanor.mindfulness.i.AppComponent
import se.ixlanor.mindfulness.utils.AppInfo
import se.ixlanor.mindfulness.view.PromoCodeView

/**
 * The promo codes of one company: the company from the catalog, and the redemption of a code by
 * the backend, which tells until when the code gives access.
 */
class PromoCodePresenter(private val companyId: String?,
                         private val repositories: AppComponent,
                         private val view: PromoCodeView) : Presenter {

    /**
     * The service is only built on the first redemption, so a screen that only shows the company
     * never creates it.
     */
    private val service by lazy { FirebaseHostingServiceCreator.create(CloudFunctionsService::class.java) }
    private var companyShown = false

    override fun resume() {
        // The flag stays false while the lookup returns null, so each resume tries again until the
        // company is found.
        if (companyShown) return
        repositories.getContentRepository().getCompany(companyId)?.let {
            companyShown = true
            view.showCompany(it)
        }
    }

    fun redeemPromoCode(code: String) {
        // A code such as "   " never reaches the backend.
        if (code.isBlank()) {
            view.showRedeemError()
            return
        }
        service.redeemCode(RedeemCodeRequest(code.trim(), companyId, AppInfo.userToken))
                .enqueue(object : Callback<RedeemCodeResponse> {
                    override fun onResponse(call: Call<RedeemCodeResponse>, response: Response<RedeemCodeResponse>) {
                        val result = response.body()
                        // An HTTP success whose body is null or has success false still counts as
                        // an error.
                        if (response.isSuccessful && result?.success == true) {
                            repositories.settings().pendingReload = true
                            view.onPromoCodeRedeemed(PromoCodeSystem(companyId = companyId, endDate = result.endDate))
                        } else {
                            view.showRedeemError()
                        }
                    }

                    override fun onFailure(call: Call<RedeemCodeResponse>, t: Throwable) {
                        view.showRedeemError()
                    }
                })
    }
}
