/*
 * Shows one teacher's screen by putting a TeacherFragment, built from the intent's "teacher-id"
 * extra, into the fragment container.
 */
package se.ixlanor.mindfulness.activity

import android.os.Bundle
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.fragment.TeacherFragment
import se.ixlanor.mindfulness.utils.WindowUtils

class TeacherActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setupWindow(window)
        setContentView(R.layout.activity_teacher)

        val teacherId = intent.getStringExtra("teacher-id")
        // The tag lookup finds the fragment restored after recreation, so only the first creation
        // adds one.
        val fragment = supportFragmentManager.findFragmentByTag("teacher-fragment")
        if (fragment == null) {
            val teacherFragment = TeacherFragment.newInstance(teacherId)
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container, teacherFragment, "teacher-fragment")
                commit()
            }
        }
    }
}
