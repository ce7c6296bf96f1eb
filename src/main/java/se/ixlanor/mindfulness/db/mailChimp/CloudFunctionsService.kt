package se.ixlanor.mindfulness.db.mailChimp

import app.data.domain.models.RedeemCodeRequest
import app.data.domain.models.RedeemCodeResponse
import backend.api.client.model.GuestPass
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Query

interface CloudFunctionsService {

    /**
     * The body is sent as JSON with PUT, and the reply is parsed into RedeemCodeResponse.
     */
    @Headers("Content-Type: application/json")
    @PUT("redeemProductCode")
    fun redeemCode(@Body body: RedeemCodeRequest): Call<RedeemCodeResponse>

    /** The guest passes of the user: how many there are, how many are used, and the pass to share. */
    @GET("guestPasses")
    fun getGuestPasses(@Query("userToken") userToken: String?): Call<GuestPass>

    /** A shared guest pass, checked before it is redeemed; HTTP 410 when it has expired. */
    @GET("guestPass")
    fun getGuestPass(@Query("senderId") senderId: String?, @Query("key") key: String, @Query("code") code: String): Call<GuestPass>

    /** Redeems a shared guest pass (its key and code) for the user. */
    @Headers("Content-Type: application/json")
    @PUT("redeemGuestPass")
    fun redeemGuestPass(@Query("senderId") senderId: String?, @Query("userToken") userToken: String?, @Body pass: GuestPass): Call<RedeemCodeResponse>
}
