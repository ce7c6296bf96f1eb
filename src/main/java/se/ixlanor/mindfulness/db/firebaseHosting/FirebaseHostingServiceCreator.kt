package se.ixlanor.mindfulness.db.firebaseHosting

import android.content.Context
import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import se.brabero.mind.en.R

/**
 * Builds the Retrofit services of the app's backend (FirebaseHostingService, CloudFunctionsService,
 * MailChimpService) against the base URL in the string resource backend_base_url.
 */
object FirebaseHostingServiceCreator {

    @Volatile
    private var retrofit: Retrofit? = null

    @JvmStatic
    fun setUp(context: Context) {
        retrofit = Retrofit.Builder()
                .baseUrl(context.getString(R.string.backend_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                // replies reach their callbacks on the main thread, as on a device
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
    }

    @JvmStatic
    fun <T> create(service: Class<T>): T =
            (retrofit ?: throw IllegalStateException("FirebaseHostingServiceCreator.setUp was not called")).create(service)
}
