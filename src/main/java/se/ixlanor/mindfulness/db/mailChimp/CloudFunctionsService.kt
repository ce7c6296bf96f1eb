package se.ixlanor.mindfulness.db.mailChimp

import app.data.domain.models.RedeemCodeRequest
import app.data.domain.models.RedeemCodeResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT

interface CloudFunctionsService {

    companion object Singleton



    /**
     * The body is sent as JSON with PUT, and the reply is parsed into RedeemCodeResponse.
     */
    @Headers("Content-Type: application/json")
    @PUT("redeemProductCode")
    fun redeemCode(@Body body: RedeemCodeRequest): Call<RedeemCodeResponse>
}
