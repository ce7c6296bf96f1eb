/*
 * Loads a reminder by the id in its arguments, or makes a new one with a random UUID when the id
 * is null or unknown. Its hour, minute, seven weekday flags and on switch are copied into the
 * widgets. Nothing is written until save. Then the widget values are copied back into the same
 * reminder object and stored, and the reminder notifier and alarm scheduler run before the
 * activity is finished. The day check boxes are addressed by index, 0 for Monday to 6 for Sunday,
 * in the order dayViews returns them.
 */
package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TimePicker
import app.data.domain.models.Reminder
import java.util.UUID
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.notification.AlarmScheduler
import se.ixlanor.mindfulness.notification.ReminderNotifier

/**
 * Creates a reminder, or edits the one whose id it is given: its time, weekdays and whether it is
 * on. Saving stores it, re-arms the reminders and closes the screen.
 */
class ReminderFragment : BaseFragment() {

    /**
     * Assigned in onCreateView before the save listener exists, and the save handler edits this
     * object in place.
     */
    private lateinit var reminder: Reminder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_reminder, container, false)
        val repository = appComponent.reminderRepository
        reminder = repository.getReminder(arguments?.getString(REMINDER_ID))
                ?: Reminder(id = UUID.randomUUID().toString())

        val time = view.findViewById<TimePicker>(R.id.reminder_time)
        time.setIs24HourView(true)
        time.hour = reminder.hour
        time.minute = reminder.minute
        // The indexes below must match the order in dayViews; reordering that list would move
        // every flag to another day.
        val days = dayViews(view)
        days[0].isChecked = reminder.isMon
        days[1].isChecked = reminder.isTue
        days[2].isChecked = reminder.isWed
        days[3].isChecked = reminder.isThu
        days[4].isChecked = reminder.isFri
        days[5].isChecked = reminder.isSat
        days[6].isChecked = reminder.isSun
        val enabled = view.findViewById<CompoundButton>(R.id.reminder_enabled)
        enabled.isChecked = reminder.isEnabled

        view.findViewById<View>(R.id.reminder_save_button).setOnClickListener {
            reminder.hour = time.hour
            reminder.minute = time.minute
            reminder.isMon = days[0].isChecked
            reminder.isTue = days[1].isChecked
            reminder.isWed = days[2].isChecked
            reminder.isThu = days[3].isChecked
            reminder.isFri = days[4].isChecked
            reminder.isSat = days[5].isChecked
            reminder.isSun = days[6].isChecked
            reminder.isEnabled = enabled.isChecked
            // The reminder is stored before the notifier and scheduler run, so the new values are
            // already in the repository when they start.
            repository.saveReminder(reminder)
            ReminderNotifier.notifyReminders(requireContext())
            AlarmScheduler.scheduleAlarms(requireContext())
            // Closes the hosting activity, not just this fragment.
            requireActivity().finish()
        }
        return view
    }

    private fun dayViews(view: View): List<CheckBox> = listOf(R.id.reminder_monday, R.id.reminder_tuesday,
            R.id.reminder_wednesday, R.id.reminder_thursday, R.id.reminder_friday, R.id.reminder_saturday,
            R.id.reminder_sunday).map { view.findViewById<CheckBox>(it) }

    companion object {
        private const val REMINDER_ID = "reminder"

        /** [reminderId] null starts a new reminder. */
        @JvmStatic
        fun newInstance(reminderId: String?): ReminderFragment = ReminderFragment().apply {
            arguments = Bundle().apply { putString(REMINDER_ID, reminderId) }
        }
    }
}
