/*
 * Screen contract that receives the list of reminders to display.
 */
package se.ixlanor.mindfulness.view

import app.data.domain.models.Reminder

interface RemindersView {
    fun showReminders(reminders: List<Reminder>)
}
