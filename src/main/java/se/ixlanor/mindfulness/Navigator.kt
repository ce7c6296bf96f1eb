/*
 * Builds the intent for each screen of the app, puts in the extra keys that screen reads, and
 * starts it through start(), which works from an activity or any other context. Several entry
 * points are aliases: playAudio() calls openAudio(), openPremium() calls openPurchase(), and three
 * methods open the subscribe screen with different extras. Methods that need a result or a
 * permission answer take an Activity, since only an activity gets those callbacks. Extras that are
 * null are still put, so a screen reads them the same as missing ones.
 */
package se.ixlanor.mindfulness

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ActivityCompat
import content.api.client.model.Product
import se.ixlanor.domain.models.DefaultMeditation
import se.ixlanor.mindfulness.activity.AboutActivity
import se.ixlanor.mindfulness.activity.CategoryActivity
import se.ixlanor.mindfulness.activity.ChallengeActivity
import se.ixlanor.mindfulness.activity.ChallengesActivity
import se.ixlanor.mindfulness.activity.CourseActivity
import se.ixlanor.mindfulness.activity.DefaultMeditationPlayerActivity
import se.ixlanor.mindfulness.activity.DisclaimerActivity
import se.ixlanor.mindfulness.activity.FavoritesActivity
import se.ixlanor.mindfulness.activity.GuestPassRedeemActivity
import se.ixlanor.mindfulness.activity.LibraryMeditationPlayerActivity
import se.ixlanor.mindfulness.activity.MainActivity
import se.ixlanor.mindfulness.activity.MeditationLibraryActivity
import se.ixlanor.mindfulness.activity.MoreInfoActivity
import se.ixlanor.mindfulness.activity.NewDefaultMeditationPlayerActivity
import se.ixlanor.mindfulness.activity.PromoCodeSystemActivity
import se.ixlanor.mindfulness.activity.ReminderActivity
import se.ixlanor.mindfulness.activity.RemindersActivity
import se.ixlanor.mindfulness.activity.SearchActivity
import se.ixlanor.mindfulness.activity.SettingsActivity
import se.ixlanor.mindfulness.activity.SpinAnimationActivity
import se.ixlanor.mindfulness.activity.StartUpActivity
import se.ixlanor.mindfulness.activity.SubscribeActivity
import se.ixlanor.mindfulness.activity.SubscriptionSlideActivity
import se.ixlanor.mindfulness.activity.TeacherActivity
import se.ixlanor.mindfulness.utils.TransitionType

/**
 * Opens the screens of the app with the extras each one reads; Kotlin and Java both call
 * Navigator.x(...).
 */
class Navigator {

    companion object {

        /**
         * Plays an audio file of a product; groupId is the course or challenge it is played in.
         */
        @JvmStatic
        fun openAudio(productId: String, audioFileId: String, groupId: String?, context: Context) {
            // A null groupId is put as a null extra, which getStringExtra returns the same as a
            // missing one.
            start(context, Intent(context, LibraryMeditationPlayerActivity::class.java)
                    .putExtra("product-id", productId)
                    .putExtra("audio-file-id", audioFileId)
                    .putExtra("group-id", groupId))
        }

        @JvmStatic
        fun playAudio(productId: String, audioFileId: String, challengeId: String?, context: Context) {
            // The challenge id goes under the same group-id key that a course uses.
            openAudio(productId, audioFileId, challengeId, context)
        }

        /**
         * A course opens its course screen, a meditation the meditation library screen.
         */
        @JvmStatic
        @JvmOverloads
        fun openProduct(product: Product, groupId: String?, context: Context, transition: TransitionType = TransitionType.Default) {
            // Only type course opens the course screen; any other type, an unknown one included,
            // opens the meditation library screen.
            val screen = if (product.isCourse) CourseActivity::class.java else MeditationLibraryActivity::class.java
            start(context, Intent(context, screen)
                    .putExtra("product-id", product.id)
                    .putExtra("group-id", groupId))
            // The transition replaces the animation of the startActivity just made, which only an
            // activity can do; from any other context the transition argument is ignored.
            if (context is Activity) {
                when (transition) {
                    TransitionType.Fade -> context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    TransitionType.Slide -> context.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    TransitionType.Default -> Unit
                }
            }
        }

        @JvmStatic
        fun openTeacher(teacherId: String, context: Context) {
            // Each detail screen gets only its id, under a hyphenated key, here teacher-id.
            start(context, Intent(context, TeacherActivity::class.java).putExtra("teacher-id", teacherId))
        }

        @JvmStatic
        fun openCategory(categoryId: String, context: Context) {
            start(context, Intent(context, CategoryActivity::class.java).putExtra("category-id", categoryId))
        }

        @JvmStatic
        fun openChallenges(context: Context) {
            start(context, Intent(context, ChallengesActivity::class.java))
        }

        @JvmStatic
        fun openChallenge(challengeId: String, context: Context) {
            start(context, Intent(context, ChallengeActivity::class.java).putExtra("challenge-id", challengeId))
        }

        /**
         * Plays a default meditation for totalDuration seconds with a bell every bellsInterval
         * seconds (-1: the meditation's own settings).
         */
        @JvmStatic
        fun openDefaultMeditation(meditation: DefaultMeditation, totalDuration: Int, bellsInterval: Int, context: Context) {
            // DefaultMeditation is Serializable, so the whole definition goes into the intent,
            // unlike the overload that takes a type.
            start(context, Intent(context, DefaultMeditationPlayerActivity::class.java)
                    .putExtra("meditation-definition", meditation)
                    .putExtra("total-duration", totalDuration)
                    .putExtra("bells-interval", bellsInterval))
        }

        @JvmStatic
        fun openDefaultMeditation(type: Int, totalDuration: Int, background: String?, bellsInterval: Int, context: Context) {
            // This overload sends only the type and background and opens a different player screen
            // than the one that takes a definition.
            start(context, Intent(context, NewDefaultMeditationPlayerActivity::class.java)
                    .putExtra("default-meditation-type", type)
                    .putExtra("total-duration", totalDuration)
                    .putExtra("default-meditation-background", background)
                    .putExtra("bells-interval", bellsInterval))
        }

        @JvmStatic
        fun openFavorites(context: Context) {
            start(context, Intent(context, FavoritesActivity::class.java))
        }

        @JvmStatic
        fun openSearch(context: Context) {
            start(context, Intent(context, SearchActivity::class.java))
        }

        @JvmStatic
        fun openReminders(context: Context) {
            start(context, Intent(context, RemindersActivity::class.java))
        }

        /**
         * Edits the reminder with the id, or a new one when the id is null.
         */
        @JvmStatic
        fun openEditor(reminderId: String?, context: Context) {
            // A null id is put as a null reminder extra.
            start(context, Intent(context, ReminderActivity::class.java).putExtra("reminder", reminderId))
        }

        @JvmStatic
        fun openSettings(context: Context) {
            start(context, Intent(context, SettingsActivity::class.java))
        }

        @JvmStatic
        fun openAbout(context: Context) {
            start(context, Intent(context, AboutActivity::class.java))
        }

        @JvmStatic
        fun openDisclaimer(context: Context) {
            start(context, Intent(context, DisclaimerActivity::class.java))
        }

        /**
         * Brings the main screen to the front and has it run the action (MainActivity's action
         * codes), once: the timestamp marks this request.
         */
        @JvmStatic
        fun show(context: Context, action: Int) {
            // If a main screen is already in the task, CLEAR_TOP with SINGLE_TOP closes the
            // screens above it and hands it this intent through onNewIntent instead of creating a
            // new one.
            start(context, Intent(context, MainActivity::class.java)
                    .putExtra("action", action)
                    .putExtra("timestamp", System.currentTimeMillis())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }

        /**
         * The start-up animation.
         */
        @JvmStatic
        fun openIntro(context: Context) {
            start(context, Intent(context, SpinAnimationActivity::class.java))
        }

        /**
         * The intro slides, whose result comes back under requestCode.
         */
        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int) {
            // The same intro screen as openSubscriptionIntro(), but started for a result and with
            // no action extra, so it needs an Activity.
            activity.startActivityForResult(Intent(activity, StartUpActivity::class.java), requestCode)
        }

        /**
         * The intro slides, ending in the action slide for action.
         */
        @JvmStatic
        fun openSubscriptionIntro(context: Context, action: Int) {
            // The action extra tells the intro which slide to end on; startForResult() sends none.
            start(context, Intent(context, StartUpActivity::class.java).putExtra("action", action))
        }

        /**
         * The subscription slide.
         */
        @JvmStatic
        fun openOnboarding(context: Context) {
            start(context, Intent(context, SubscriptionSlideActivity::class.java))
        }

        @JvmStatic
        fun openSubscription(context: Context) {
            // No screen extra is put here, so the subscribe screen gets no origin.
            start(context, Intent(context, SubscribeActivity::class.java))
        }

        /**
         * The subscribe screen, told which screen (origin) it was opened from.
         */
        @JvmStatic
        fun openPurchase(screen: String, context: Context) {
            start(context, Intent(context, SubscribeActivity::class.java).putExtra("screen", screen))
        }

        @JvmStatic
        fun openPremium(screen: String, context: Context) {
            openPurchase(screen, context)
        }

        @JvmStatic
        fun showSubscription(subscriptionId: String, screen: String, context: Context) {
            // Adds the subscription id to the origin that openPurchase() also sends.
            start(context, Intent(context, SubscribeActivity::class.java)
                    .putExtra("screen", screen)
                    .putExtra("subscription-id", subscriptionId))
        }

        /**
         * The subscription offer with its price, which answers RESULT_OK once subscribed.
         */
        @JvmStatic
        fun openPurchaseFlow(activity: Activity, requestCode: Int) {
            // Started for a result, so the caller's onActivityResult gets the answer under
            // requestCode.
            activity.startActivityForResult(Intent(activity, MoreInfoActivity::class.java), requestCode)
        }

        /**
         * The store's page where the user manages the subscriptions of this app.
         */
        @JvmStatic
        fun openBilling(context: Context) {
            // An implicit view intent, so the system picks the store app or a browser to show the
            // subscriptions page, with this app's package name as the query.
            start(context, Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?package=" + context.packageName)))
        }

        @JvmStatic
        fun openGuestPassRedeem(senderId: String?, key: String?, code: String?, context: Context) {
            // Keys here are senderId, key and code, unlike the hyphenated keys of most other
            // screens.
            start(context, Intent(context, GuestPassRedeemActivity::class.java)
                    .putExtra("senderId", senderId)
                    .putExtra("key", key)
                    .putExtra("code", code))
        }

        @JvmStatic
        fun openPromoCode(companyId: String?, code: String?, context: Context) {
            // The company id goes under the key company.
            start(context, Intent(context, PromoCodeSystemActivity::class.java)
                    .putExtra("company", companyId)
                    .putExtra("code", code))
        }

        /**
         * Asks for the activity-recognition permission that Google Fit needs; the answer comes
         * back under requestCode.
         */
        @JvmStatic
        fun openGoogleFitPermission(activity: Activity, requestCode: Int) {
            // The answer arrives in the activity's onRequestPermissionsResult with requestCode.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), requestCode)
        }

        /**
         * Starts from any context: outside an activity the screen gets a task of its own.
         */
        private fun start(context: Context, intent: Intent) {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK; the flag is added to the caller's intent object itself.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
