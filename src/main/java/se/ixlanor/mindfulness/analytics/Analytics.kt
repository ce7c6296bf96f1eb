/*
 * Each tracking method builds an EventBuilder through event, adds string parameters and calls
 * send, which formats and logs the event. The object holds state shared by all calls. appContext
 * is set by init, and notificationTag, once set by setNotificationTag, is added to every later
 * event until another call replaces it. Events sent before that call carry no tag. Parameter
 * values are strings, so numbers, booleans and dates are turned into text first. A null value is
 * logged as "-".
 */
package se.ixlanor.mindfulness.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's analytics events: each is written to the log under the tag "Analytics", as its name
 * and parameters, with the tag of the notification that opened the app when there is one.
 */
object Analytics {

    private const val TAG = "Analytics"
    private const val SOURCE = "android"

    private var appContext: Context? = null
    /**
     * No shown method resets this to null, so once set the tag stays on events for the rest of the
     * process.
     */
    private var notificationTag: String? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /** The source the app's events are attributed to. */
    @JvmStatic
    fun defaultSource(): String = SOURCE

    @JvmStatic
    fun setNotificationTag(tag: String) {
        notificationTag = tag
        // The tag is stored before this event is sent, so the notification_opened event itself
        // carries it as notification_tag.
        event("notification_opened").param("tag", tag).send()
    }

    @JvmStatic
    fun track(channel: String, eventOrigin: String?) {
        // A null origin is logged as "-" rather than being left out.
        event("guest_pass_shared").param("channel", channel).param("origin", eventOrigin ?: "-").send()
    }

    @JvmStatic
    fun trackSlideReached(lastSlide: Boolean) {
        event("intro_slide_reached").param("last", lastSlide.toString()).send()
    }

    @JvmStatic
    fun trackRevenue(price: Double, currency: String, productId: String, view: String?) {
        // Price uses Double.toString, so 4.99 gives "4.99" and 5.0 gives "5.0".
        event("revenue").param("price", price.toString()).param("currency", currency)
                .param("product", productId).param("view", view ?: "-").send()
    }

    @JvmStatic
    fun trackRevenueRecovered() {
        event("revenue_recovered").send()
    }

    @JvmStatic
    fun trackRenewal(productId: String, view: String?) {
        event("renewal").param("product", productId).param("view", view ?: "-").send()
    }

    @JvmStatic
    fun trackPurchaseStart(productId: String, view: String?, countryCode: String) {
        event("purchase_start").param("product", productId).param("view", view ?: "-")
                .param("country", countryCode).send()
    }

    @JvmStatic
    fun trackSubscription(productId: String, trial: Boolean?, view: String?, countryCode: String,
                          period: String, start: Date, end: Date) {
        // A new format is made on each call. Locale.US keeps the digits ASCII, so a start date of
        // 3 February of some year gives "yyyy-02-03" in that shape. A null trial is logged as
        // "false".
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        event("subscription").param("product", productId).param("trial", (trial == true).toString())
                .param("view", view ?: "-").param("country", countryCode).param("period", period)
                .param("start", format.format(start)).param("end", format.format(end)).send()
    }

    @JvmStatic
    fun dashboardMessageReceived(tag: String) {
        event("dashboard_message_received").param("tag", tag).send()
    }

    @JvmStatic
    fun notificationShown(tag: String) {
        event("notification_shown").param("tag", tag).send()
    }

    @JvmStatic
    fun popupMessageReceived(tag: String) {
        event("popup_message_received").param("tag", tag).send()
    }

    @JvmStatic
    fun event(name: String): EventBuilder = EventBuilder(name)

    class EventBuilder(private val name: String) {
        // Each builder has its own Bundle, so parameters never leak between events.
        private val params = Bundle()

        fun param(name: String, value: String): EventBuilder {
            // Adding the same name twice keeps only the later value.
            params.putString(name, value)
            return this
        }

        fun send() {
            // A notification_tag parameter added by the caller is kept, and the stored tag is used
            // only when none was given.
            notificationTag?.let { if (!params.containsKey("notification_tag")) params.putString("notification_tag", it) }
            // Keys are sorted so the output order does not depend on Bundle order. With tag "t",
            // renewal with product "p1" and view "home" logs "renewal {notification_tag=t,
            // product=p1, view=home}".
            val text = params.keySet().sorted().joinToString(", ") { "$it=${params.getString(it)}" }
            Log.i(TAG, "$name {$text}")
        }
    }
}
