/*
 * Asks the Play services geofencing client for one exit fence per enabled location-based reminder.
 * Each fence has its own PendingIntent, which carries the reminder id to the NotificationManager
 * receiver. Without the fine location permission nothing is registered. A SecurityException raised
 * while registering ends the loop with a log line, and fences already added stay.
 */
package se.ixlanor.mindfulness.notification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import se.ixlanor.mindfulness.MindfulnessApp

/**
 * Registers a geofence for each enabled location-based reminder: leaving the place wakes the
 * NotificationManager receiver with the reminder's id (a fence registered again under the same id
 * replaces the earlier one). Needs the fine location permission.
 */
object ReminderNotifier {

    private const val TAG = "ReminderNotifier"

    @JvmStatic
    fun notifyReminders(context: Context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "no location permission: location reminders are not watched")
            return
        }
        val reminders = (context.applicationContext as MindfulnessApp).repositories.reminderRepository.getReminders()
                .filter { it.isEnabled && it.isLocationBased }
        val client = LocationServices.getGeofencingClient(context)
        try {
            for (reminder in reminders) {
                val fence = Geofence.Builder()
                        .setRequestId(reminder.id)
                        .setCircularRegion(reminder.latitude!!, reminder.longitude!!, reminder.radius)
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                        .build()
                // An initial trigger of 0 means no event fires just for being outside the place at
                // registration; only a later exit does.
                val request = GeofencingRequest.Builder().addGeofence(fence).setInitialTrigger(0).build()
                val intent = Alarms.receiverIntent(context, NotificationManager.GEOFENCE_CODE)
                        .putExtra(NotificationManager.REMINDER_ID_EXTRA, reminder.id)
                // The hash of the reminder id is the request code, so each reminder gets its own
                // PendingIntent; with one shared code, FLAG_UPDATE_CURRENT would overwrite the id
                // extra. The intent is mutable so the location service can add the geofence event
                // to it.
                client.addGeofences(request, Alarms.broadcast(context, reminder.id.hashCode(), intent, mutable = true))
            }
        } catch (e: SecurityException) {
            Log.w(TAG, "location reminders are not watched", e)
        }
    }
}
