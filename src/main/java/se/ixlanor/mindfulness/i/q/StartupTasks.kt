package se.ixlanor.mindfulness.i.q

import android.app.Application
import se.ixlanor.mindfulness.i.ReminderRepository

/** The start-up work on the user's reminders. */
class StartupTasks(val reminders: ReminderRepository, val application: Application)
