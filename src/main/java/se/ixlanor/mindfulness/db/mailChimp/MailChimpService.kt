/*
 * Declares a Retrofit PUT that subscribes one member, addressed by list id and email hash, and
 * holds an API key value.
 */
package se.ixlanor.mindfulness.db.mailChimp

import app.data.domain.models.SubscribeRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

interface MailChimpService {

    companion object Singleton {
        val apiKey = "MAILCHIMP_ID_PLACEHOLDER"
    }



    /**
     * Both path values are inserted without URL-encoding, so callers must pass them already safe
     * for a URL path.
     */
    @Headers("Content-Type: application/json")
    @PUT("lists/{list_id}/members/{email_hash}")
    fun subscribe(
            @Path(value = "list_id", encoded = true) listId: String,
            @Path(value = "email_hash", encoded = true) emailHash: String,
            @Body body: SubscribeRequest): Call<Void>
}
