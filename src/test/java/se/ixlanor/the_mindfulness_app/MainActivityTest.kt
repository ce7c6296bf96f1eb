/*
 * Starts MainActivity under Robolectric and checks two things wired into it: a Braze lifecycle
 * listener whose session events appear in the log, and a handler on the com.fload.attribution
 * channel of the activity's Flutter engine. The second case recreates the activity and expects
 * exactly one session-closed log on stop. That shows the listener from the first instance does not
 * stay registered.
 */
package se.ixlanor.the_mindfulness_app

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun opensWithBrazeSessionTrackingAndTheFloadChannelOnItsEngine() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // the Braze listener registered in onCreate sees the activity start
        assertTrue(ShadowLog.getLogsForTag("Braze").any { it.msg.contains(MainActivity::class.java.name) })
        // The assertion right after send expects the reply to have been delivered already; a null
        // install reference shows as success:null.
        var answer = ""
        activity.flutterEngine!!.dartExecutor.send(
            "com.fload.attribution", MethodCall("getInstallReference", null),
            object : MethodChannel.Result {
                override fun success(result: Any?) { answer = "success:$result" }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
                override fun notImplemented() { answer = "notImplemented" }
            },
        )
        assertEquals("success:null", answer)
    }

    @Test
    fun aRecreatedActivityLeavesOneBrazeListener() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().recreate()
        // Clearing the log after recreation means only what pause and stop write is counted.
        ShadowLog.clear()
        controller.pause().stop()
        assertEquals(1, ShadowLog.getLogsForTag("Braze").count { "session closed" in it.msg })
    }
}
