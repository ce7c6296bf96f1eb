// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves: only the members
// that the app calls, written from their callers.
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

/** Logging mixin: the tag is the class's simple name. */
interface AnkoLogger {
    val loggerTag: String
        get() = javaClass.simpleName.take(23)
}

fun AnkoLogger.debug(message: Any?) {
    if (Log.isLoggable(loggerTag, Log.DEBUG)) Log.d(loggerTag, message?.toString() ?: "null")
}

fun AnkoLogger.info(message: Any?) {
    if (Log.isLoggable(loggerTag, Log.INFO)) Log.i(loggerTag, message?.toString() ?: "null")
}

/** The message is built only when INFO logging is on for the tag. */
fun AnkoLogger.info(message: () -> Any?) {
    if (Log.isLoggable(loggerTag, Log.INFO)) Log.i(loggerTag, message()?.toString() ?: "null")
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
private val executor by lazy { Executors.newCachedThreadPool() }

fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else mainHandler.post { f() }
}

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

/** Runs [task] on a background thread. */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit) {
    val context = AnkoAsyncContext(WeakReference(this))
    executor.submit { task(context) }
}

/** Runs [f] on the main thread while the receiver is still reachable. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) f(ref) else mainHandler.post { f(ref) }
    return true
}

var View.backgroundColor: Int
    get() = throw UnsupportedOperationException("no getter")
    set(v) = setBackgroundColor(v)

var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("no getter")
    set(v) = setImageResource(v)
