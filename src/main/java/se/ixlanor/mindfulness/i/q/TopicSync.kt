package se.ixlanor.mindfulness.i.q

import se.ixlanor.mindfulness.i.ReminderRepository

/** State of the topic sync; needsSync stays true until a screen has acted on it. */
class TopicSync(val reminders: ReminderRepository, val sessionTracker: SessionTracker) {

    @Volatile
    var needsSync = true
}
