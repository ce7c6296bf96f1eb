/*
 * Builds a support mail whose body holds the app description and the token last given to
 * setUserToken, or "-" when there is none. If no app can take the intent, a toast is shown
 * instead.
 */
package se.ixlanor.mindfulness.utils

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import se.brabero.mind.en.R

/** Contact with support: a mail to the support address with the app's and the user's details. */
object SupportUtils {

    private var application: Application? = null
    private var userToken: String? = null

    @JvmStatic
    fun setUp(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun setUserToken(token: String?) {
        userToken = token
    }

    @JvmStatic
    fun openSupport(activity: Activity) {
        val body = activity.getString(R.string.support_mail_body, AppInfo.describe(), userToken ?: "-")
        // ACTION_SENDTO with a mailto: URI is aimed at apps that handle mail.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.support_email)))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.support_mail_subject))
                .putExtra(Intent.EXTRA_TEXT, body)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.support_no_mail_app, Toast.LENGTH_LONG).show()
        }
    }
}
