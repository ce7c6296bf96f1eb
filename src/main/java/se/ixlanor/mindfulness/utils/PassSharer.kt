package se.ixlanor.mindfulness.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.widget.Toast
import backend.api.client.model.Teacher
import content.api.client.model.Product
import se.brabero.mind.en.R
import se.ixlanor.domain.models.Challenge

/**
 * Shares products, challenges and guest passes with other people through the apps of the device.
 */
object PassSharer {

    /** The app's deep links start with this; DeepLinkHandler opens them. */
    private const val LINK_BASE = "mindfulness4://app.example/"

    /**
     * Told when sharing has been handed to another app, or could not be.
     */
    interface ProductDownloadCallback {
        fun onSuccess()
        fun onFailure()
    }

    enum class ShareChannel {
        Sms,
        Email,
        Copy
    }

    /**
     * Shares the product's title with a link that opens it in the app.
     */
    @JvmStatic
    fun share(product: Product, imageUrl: String, activity: Activity, callback: ProductDownloadCallback) {
        val link = LINK_BASE + "products/" + product.id
        shareText(activity.getString(R.string.share_product_text, product.title, link), imageUrl, activity, callback)
    }

    /**
     * Shares the challenge's title and authors with a link that opens it in the app.
     */
    @JvmStatic
    fun share(challenge: Challenge, authors: List<Teacher>, imageUrl: String?, activity: Activity, callback: ProductDownloadCallback) {
        val link = LINK_BASE + "challenges/" + challenge.id
        val names = authors.joinToString(", ") { it.name }
        shareText(activity.getString(R.string.share_challenge_text, challenge.title, names, link), imageUrl, activity, callback)
    }

    /**
     * Sends a guest pass link, from senderName, by SMS or e-mail, or copies it.
     */
    @JvmStatic
    fun share(senderName: String, key: String, code: String, channel: ShareChannel, activity: Activity) {
        val link = LINK_BASE + "guest-pass?senderId=" + Uri.encode(AppInfo.userToken.orEmpty()) + "&key=" + Uri.encode(key) + "&code=" + Uri.encode(code)
        val text = activity.getString(R.string.share_guest_pass_text, senderName, link)
        when (channel) {
            ShareChannel.Sms -> start(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text), activity)
            ShareChannel.Email -> start(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_guest_pass_subject, senderName))
                    .putExtra(Intent.EXTRA_TEXT, text), activity)
            ShareChannel.Copy -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(senderName, text))
                Toast.makeText(activity, R.string.share_guest_pass_copied, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun shareText(text: String, imageUrl: String?, activity: Activity, callback: ProductDownloadCallback) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // A web address of the image goes along; images inside the app do not.
        val webImage = imageUrl != null && Patterns.WEB_URL.matcher(imageUrl).matches()
        intent.putExtra(Intent.EXTRA_TEXT, if (webImage) text + "\n" + imageUrl else text)
        if (start(Intent.createChooser(intent, activity.getString(R.string.share_chooser_title)), activity)) {
            callback.onSuccess()
        } else {
            callback.onFailure()
        }
    }

    private fun start(intent: Intent, activity: Activity): Boolean =
            try {
                activity.startActivity(intent)
                true
            } catch (e: android.content.ActivityNotFoundException) {
                false
            }
}
