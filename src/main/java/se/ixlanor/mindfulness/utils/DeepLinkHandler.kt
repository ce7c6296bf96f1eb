/*
 * Splits a link into a route and an optional id and opens the matching screen through Navigator.
 * Web addresses that do not start with the app's scheme go to the browser instead. The route is
 * the first path segment and the id is the second. Guest pass and promo code links carry their
 * values as query parameters. A route that is not known, or that is missing, opens nothing.
 */
package se.ixlanor.mindfulness.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.util.Patterns
import androidx.fragment.app.FragmentActivity
import se.ixlanor.domain.repositories.ContentRepository
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.fragment.NoticeDialogFragment

/**
 * Opens what a link points at. Web addresses open in the browser; the app's own links
 * (mindfulness4://app.example/<route>) open the screen of their route.
 */
object DeepLinkHandler {

    /**
     * source tells the opened screen where it came from; tag names the caller in the log.
     */
    @JvmStatic
    fun handle(deepLink: String, source: String, activity: Activity, tag: String) {
        // The scheme check keeps the app's own links out of the browser, even when they match the
        // web address pattern.
        if (Patterns.WEB_URL.matcher(deepLink).matches() && !deepLink.startsWith(SCHEME)) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
            return
        }

        val uri = Uri.parse(deepLink)
        val segments = uri.pathSegments
        val route = segments.getOrNull(0)
        val id = segments.getOrNull(1)
        Log.i(tag, "$source: $route/$id")

        // Routes that need an id do nothing without one, and so does a product id the repository
        // does not know. A challenges link without an id opens the list of challenges instead.
        when (route) {
            "products", "meditation" ->
                ContentRepository(activity).getProduct(id)?.let { Navigator.openProduct(it, null, activity) }
            "categories" -> id?.let { Navigator.openCategory(it, activity) }
            "challenges" -> if (id != null) Navigator.openChallenge(id, activity) else Navigator.openChallenges(activity)
            "teachers" -> id?.let { Navigator.openTeacher(it, activity) }
            "notices" -> if (activity is FragmentActivity)
                // A notice link without an id still shows the dialog, with "-" as its id.
                NoticeDialogFragment.newInstance(id ?: "-").show(activity.supportFragmentManager, "notice")
            "search" -> Navigator.openSearch(activity)
            "favorites" -> Navigator.openFavorites(activity)
            "reminders" -> Navigator.openReminders(activity)
            "settings" -> Navigator.openSettings(activity)
            "subscribe" -> Navigator.openPurchase(source, activity)
            "guest-pass" -> Navigator.openGuestPassRedeem(uri.getQueryParameter("senderId"),
                    uri.getQueryParameter("key"), uri.getQueryParameter("code"), activity)
            "promo-code" -> Navigator.openPromoCode(uri.getQueryParameter("company"), uri.getQueryParameter("code"), activity)
        }
    }

    private const val SCHEME = "mindfulness4:"
}
