/*
 * Binds a switch and a 24-hour time picker to the shared preferences that NoticeScheduler reads
 * for the daily notice. The widgets are first filled from those preferences, with notices on, the
 * scheduler's default hour and minute 0 when nothing is stored yet. Each change writes its
 * preference first and then calls NoticeScheduler.scheduleNotices, so the schedule is re-armed
 * from the new value.
 */
package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TimePicker
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.notification.NoticeScheduler

/**
 * Whether a daily notice comes and at what time; every change re-arms the notice schedule.
 */
class NoticeConfigurationFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_notice_configuration, container, false)
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        val enabled = view.findViewById<CompoundButton>(R.id.notice_configuration_enabled)
        val time = view.findViewById<TimePicker>(R.id.notice_configuration_time)
        // A missing key counts as enabled, so a fresh install shows the switch on.
        enabled.isChecked = preferences.getBoolean(NoticeScheduler.NOTICES_ENABLED, true)
        time.setIs24HourView(true)
        time.hour = preferences.getInt(NoticeScheduler.NOTICE_HOUR, NoticeScheduler.DEFAULT_HOUR)
        time.minute = preferences.getInt(NoticeScheduler.NOTICE_MINUTE, 0)
        // The picker is greyed out whenever notices are off, here at start and in the switch
        // listener below.
        time.isEnabled = enabled.isChecked

        // The listeners are attached only after the widgets are filled, so setting the stored
        // values above neither writes back nor re-arms the schedule.
        enabled.setOnCheckedChangeListener { _, checked ->
            preferences.edit().putBoolean(NoticeScheduler.NOTICES_ENABLED, checked).apply()
            time.isEnabled = checked
            // apply() updates the in-memory preferences at once, so the scheduler reads the new
            // flag even though the disk write happens later.
            NoticeScheduler.scheduleNotices(requireContext())
        }
        time.setOnTimeChangedListener { _, hour, minute ->
            preferences.edit().putInt(NoticeScheduler.NOTICE_HOUR, hour).putInt(NoticeScheduler.NOTICE_MINUTE, minute).apply()
            NoticeScheduler.scheduleNotices(requireContext())
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(): NoticeConfigurationFragment = NoticeConfigurationFragment()
    }
}
