package se.ixlanor.mindfulness

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.server.BackendServer
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.time.Duration
import java.util.Date
import com.bumptech.glide.request.Request
import com.google.gson.Gson
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import se.brabero.mind.en.R

/**
 * The start command (README): Robolectric is the host. It creates the manifest's application,
 * starts the launcher or the component named by `start.component` with the intent given by
 * `start.action`, `start.data` and `start.extras`, lets the main looper run, then prints what a
 * person would see and writes a PNG of the screen under target/start/. The backend stand-in
 * (stubs/backend) answers on this machine meanwhile. It asserts nothing.
 *
 * Extras: `key=value;key:int=1;key:long=2;key:bool=true;key:float=0.5;key:double=1.5`,
 * `key:strings=a,b` for a string list, `key:key=KEYCODE_MEDIA_PAUSE` for a key press, and
 * `key:some.Class={json}` for a Serializable or Parcelable object.
 *
 * `start.then` sends further intents afterwards, in order, separated by ` | `: `local:ACTION?extras` is a
 * local broadcast, `COMPONENT[@ACTION]?extras` starts another component as above, `tap:VIEW_ID` clicks,
 * `swipe:VIEW_ID` swipes left on and `select:VIEW_ID=POSITION` chooses an item of a view of the last screen
 * shown, which is then shown again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The last activity shown, where `tap:`, `swipe:` and `select:` steps act. */
    private var shown: Activity? = null

    @Test
    fun start() {
        // the host's media: any data source plays, for three minutes
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        // the backend stand-in, where the base URL setting points
        val server = BackendServer.startAt(app.getString(R.string.backend_base_url))
        if (server == null) println("== the backend already running on the base URL's port answers")
        try {
            run()
        } finally {
            server?.stop()
        }
    }

    private fun run() {
        println("== application: ${app.javaClass.name}")
        runComponent(buildIntent(prop("component"), prop("action"), prop("data"), prop("extras")))
        printNotifications()
        prop("then")?.split(" | ")?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { step ->
            val target = step.substringBefore('?')
            val extras = step.substringAfter('?', "")
            val shown = this.shown
            val gesture = target.substringBefore(':')
            if (gesture in listOf("tap", "swipe", "select") && shown != null) {
                val id = target.substringAfter(':').substringBefore('=')
                val view = shown.findViewById<View>(app.resources.getIdentifier(id, "id", app.packageName))
                println("== $target")
                // the screen has had its time to set up its listeners
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                when (gesture) {
                    "tap" -> view.performClick()
                    "swipe" -> swipeLeft(view)
                    else -> select(view as AdapterView<*>, target.substringAfter('=').toInt())
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                show(shown, "${shown.javaClass.simpleName}-${target.replace(':', '-')}", 0)
            } else if (target.startsWith("local:")) {
                val intent = putExtras(Intent(target.removePrefix("local:")), extras)
                println("== local broadcast $intent ${extrasOf(intent)}")
                LocalBroadcastManager.getInstance(app).sendBroadcast(intent)
                idle()
            } else {
                runComponent(buildIntent(target.substringBefore('@'), target.substringAfter('@', "").ifEmpty { null }, null, extras))
            }
            printNotifications()
        }
    }

    private fun runComponent(intent: Intent) {
        val cls = intent.component?.className
        when (val kind = kindOf(intent)) {
            "activity" -> runActivity(intent, 0)
            "receiver" -> runReceiver(Class.forName(cls!!), intent).also { printStartedAndAlarms() }
            "service" -> runService(Class.forName(cls!!), intent).also { printStartedAndAlarms() }
            else -> println("== no component $cls ($kind)")
        }
    }

    /** What a receiver or service left behind: the screen it started, and the alarms now set. */
    private fun printStartedAndAlarms() {
        shadowOf(app).nextStartedActivity?.let { followStarted(it, 0) }
        for (alarm in shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms) {
            val intent = alarm.operation?.let { shadowOf(it).savedIntent }
            println("alarm: ${Date(alarm.triggerAtTime)} (type ${alarm.type}) $intent ${intent?.let(::extrasOf) ?: ""}")
        }
    }

    private fun prop(name: String) = System.getProperty("start.$name")?.takeIf { it.isNotBlank() }

    private fun buildIntent(component: String?, action: String?, data: String?, extras: String?): Intent {
        val intent = if (component == null) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("no launcher activity in the manifest")
        } else {
            val name = if (component.startsWith(".")) "se.ixlanor.mindfulness$component" else component
            Intent().setComponent(ComponentName(app.packageName, name))
        }
        action?.let { intent.action = it }
        data?.let { intent.data = Uri.parse(it) }
        return putExtras(intent, extras)
    }

    private fun putExtras(intent: Intent, extras: String?): Intent {
        extras?.split(';')?.filter { it.contains('=') }?.forEach { pair ->
            val (key, value) = pair.split('=', limit = 2)
            val name = key.substringBefore(':').trim()
            when (key.substringAfter(':', "string").trim()) {
                "int" -> intent.putExtra(name, value.toInt())
                "long" -> intent.putExtra(name, value.toLong())
                "bool" -> intent.putExtra(name, value.toBoolean())
                "float" -> intent.putExtra(name, value.toFloat())
                "double" -> intent.putExtra(name, value.toDouble())
                "string" -> intent.putExtra(name, value)
                "strings" -> intent.putStringArrayListExtra(name, ArrayList(value.split(',')))
                "key" -> intent.putExtra(name, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.keyCodeFromString(value)))
                // a class name: the value is that object as JSON
                else -> when (val obj = Gson().fromJson(value, Class.forName(key.substringAfter(':').trim()))) {
                    is Parcelable -> intent.putExtra(name, obj)
                    else -> intent.putExtra(name, obj as Serializable)
                }
            }
        }
        return intent
    }

    private fun kindOf(intent: Intent): String {
        val name = intent.component ?: return "none"
        val pm = app.packageManager
        return when {
            runCatching { pm.getActivityInfo(name, 0) }.isSuccess -> "activity"
            runCatching { pm.getReceiverInfo(name, 0) }.isSuccess -> "receiver"
            runCatching { pm.getServiceInfo(name, 0) }.isSuccess -> "service"
            else -> "not in the manifest"
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the Glide loads of the screen's image views finish (five seconds at most), the main looper running. */
    private fun awaitImages(view: View) {
        fun loading(v: View): Boolean = (v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)?.isRunning == true ||
            (v is ViewGroup && (0 until v.childCount).any { loading(v.getChildAt(it)) })
        val end = System.currentTimeMillis() + 5_000
        while (loading(view) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
    }

    private fun extrasOf(intent: Intent): Any = intent.extras?.let { b -> b.keySet().associateWith { b.get(it) } } ?: ""

    @Suppress("UNCHECKED_CAST")
    private fun runActivity(intent: Intent, hop: Int) {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        println("== activity ${cls.name} $intent ${extrasOf(intent)}")
        val controller = Robolectric.buildActivity(cls, intent).setup()
        idle()
        val activity = controller.get()
        println("title: ${activity.title}")
        show(activity, cls.simpleName, hop)
    }

    /** Prints and draws the activity a person sees, then follows the screen it starts, if any. */
    private fun show(activity: Activity, name: String, hop: Int) {
        shown = activity
        println("finishing: ${activity.isFinishing}")
        printTexts(activity.window.decorView)
        savePng(activity.window.decorView, name)
        (shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity)?.let { followStarted(it, hop) }
    }

    private fun followStarted(next: Intent, hop: Int) {
        println("== started: $next")
        // a person sees the next screen of this app when it is one
        if (hop < 3 && next.component?.packageName == app.packageName) runActivity(next, hop + 1)
    }

    /** A person's choice of a list's item (a spinner's), which the list reports to its listener as it lays out. */
    private fun select(list: AdapterView<*>, position: Int) {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            list.setSelection(position)
            idle()
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
    }

    /** A finger drag from right to left across the view, as a swipe to the next page. */
    private fun swipeLeft(view: View) {
        val start = SystemClock.uptimeMillis()
        val y = view.height / 2f
        fun touch(action: Int, step: Int) = view.dispatchTouchEvent(
            MotionEvent.obtain(start, start + 10L * step, action, view.width * (0.9f - 0.08f * step), y, 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 10)
    }

    private fun runReceiver(cls: Class<*>, intent: Intent) {
        println("== broadcast to ${cls.name}: $intent")
        if (AppWidgetProvider::class.java.isAssignableFrom(cls)) {
            val manager = shadowOf(AppWidgetManager.getInstance(app))
            val info = app.packageManager.getReceiverInfo(intent.component!!, PackageManager.GET_META_DATA)
            val layout = widgetLayout(info.metaData?.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER) ?: 0)
            @Suppress("UNCHECKED_CAST")
            val id = manager.createWidget(cls as Class<out AppWidgetProvider>, layout)
            idle()
            printTexts(manager.getViewFor(id))
            return
        }
        val receiver = cls.getDeclaredConstructor().newInstance() as BroadcastReceiver
        receiver.onReceive(app, intent)
        idle()
    }

    /** The initialLayout of an appwidget-provider XML resource. */
    private fun widgetLayout(xmlRes: Int): Int {
        if (xmlRes == 0) return 0
        val parser = app.resources.getXml(xmlRes)
        while (parser.next() != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
            if (parser.name == "appwidget-provider") {
                return parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0)
            }
        }
        return 0
    }

    @Suppress("UNCHECKED_CAST")
    private fun runService(cls: Class<*>, intent: Intent) {
        println("== service ${cls.name}: $intent")
        val controller = Robolectric.buildService(cls as Class<Service>, intent).create().startCommand(0, 1)
        idle()
        // the messaging library takes its messages from a queue its own receiver fills: the host hands the message over
        val service = controller.get()
        if (service is com.google.firebase.messaging.FirebaseMessagingService && intent.extras != null) {
            // on a background thread, as the library calls it; the main looper runs meanwhile
            val worker = Thread { service.onMessageReceived(com.google.firebase.messaging.RemoteMessage(intent.extras!!)) }
            worker.start()
            while (worker.isAlive) {
                idle()
                worker.join(20)
            }
            idle()
        }
        shadowOf(service).lastForegroundNotification?.let { println("foreground: ${it.extras}") }
    }

    private fun printTexts(view: View?) {
        if (view == null || view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrBlank()) println("text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun printNotifications() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (shadowOf(manager).allNotifications.isEmpty()) println("notifications: none")
        for (n in shadowOf(manager).allNotifications) {
            val e = n.extras
            println("notification: [${n.channelId}] ${e.getCharSequence("android.title")} | ${e.getCharSequence("android.text")}" +
                (e.getCharSequence("android.subText")?.let { " | $it" } ?: "") +
                (n.getLargeIcon()?.let { " | large icon" } ?: "") +
                ((e.get("android.picture") as? Bitmap)?.let { " | picture ${it.width}x${it.height}" } ?: ""))
        }
    }

    private fun savePng(view: View, name: String) {
        if (view.width <= 0 || view.height <= 0) return
        awaitImages(view)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/start/$name.png")
        out.parentFile!!.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${out.absolutePath}")
    }
}
