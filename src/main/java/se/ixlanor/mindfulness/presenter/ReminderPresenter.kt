/*
 * Reads the reminders from the app's reminder repository and hands the whole list to the view
 * after every resume and every removal.
 */
package se.ixlanor.mindfulness.presenter

import android.content.Context
import app.data.domain.models.Reminder
import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.view.RemindersView

/**
 * The saved reminders: shown on every resume, removed or switched on and off from the list.
 */
class ReminderPresenter(context: Context, private val view: RemindersView) : Presenter {

    private val reminderRepository = (context.applicationContext as MindfulnessApp).repositories.reminderRepository

    override fun resume() {
        view.showReminders(reminderRepository.getReminders())
    }

    fun removeReminder(id: String?) {
        reminderRepository.removeReminder(id)
        view.showReminders(reminderRepository.getReminders())
    }

    fun updateReminderChecked(reminder: Reminder, checked: Boolean) {
        // The reminder is changed in place, so the caller's object already holds the new state
        // when it is saved.
        reminder.isEnabled = checked
        reminderRepository.saveReminder(reminder)
    }
}
