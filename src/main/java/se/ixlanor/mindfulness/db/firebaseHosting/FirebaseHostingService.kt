/*
 * Declares a Retrofit GET endpoint for active users, sending a JSON content type header and a
 * fixed query key.
 */
package se.ixlanor.mindfulness.db.firebaseHosting

import app.data.domain.models.ActiveUsersResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

interface FirebaseHostingService {

    @Headers("Content-Type: application/json")
    @GET("activeUsers?key=YOUR_API_KEY")
    fun getActiveUsers(): Call<ActiveUsersResponse>
}
