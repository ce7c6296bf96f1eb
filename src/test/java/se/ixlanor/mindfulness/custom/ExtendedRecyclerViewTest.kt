/*
 * Checks that ExtendedRecyclerView turns a downward drag at the top of its list into exactly one
 * swipe-up callback. The view is built without an activity, so the test gives it a layout manager,
 * a 30-row adapter and an explicit measure and layout before feeding it raw touch events.
 */
package se.ixlanor.mindfulness.custom

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExtendedRecyclerViewTest {

    @Test
    fun aDragDownAtTheTopOfTheListIsOneSwipeUp() {
        val list = ExtendedRecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // With 30 rows of at least 60 px each (1800 px), the content is taller than the 470 px
            // view, so the list can scroll and starts at its top.
            override fun getItemCount() = 30
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(TextView(parent.context).apply { minHeight = 60 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "row $position"
            }
        }
        // Exact measure specs, followed by layout, create the rows without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 470)
        var swipes = 0
        list.setOnSwipeUpListener { swipes++ }

        val start = SystemClock.uptimeMillis()
        // Each step is 10 ms later and 40 px lower, so the five moves carry y from 100 to 300, a
        // 200 px drag downward.
        fun touch(action: Int, step: Int) =
                list.onTouchEvent(MotionEvent.obtain(start, start + 10L * step, action, 160f, 100f + 40f * step, 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..5) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 5)

        // Five move events produce only one callback for the whole gesture.
        assertEquals(1, swipes)
    }
}
