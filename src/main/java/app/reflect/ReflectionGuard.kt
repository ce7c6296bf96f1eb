/*
 * Helpers for reflective lookups that turn a missing class or method into a false result, with
 * debug logging through Sentry's logcat adapter.
 */
package app.reflect

import io.sentry.android.core.SentryLogcatAdapter
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.reflect.KClass

object ReflectionGuard {
    @JvmStatic
    inline fun runGuarded(
        message: String?,
        crossinline block: () -> Boolean
    ): Boolean {
        // A false result is logged only when a message is given; the two lookup exceptions are
        // logged and mapped to false, and any other throwable propagates.
        return try {
            val result = block()
            if (!result && message != null) SentryLogcatAdapter.d("ReflectionGuard", message)
            result
        } catch (e: ClassNotFoundException) {
            SentryLogcatAdapter.d("ReflectionGuard", "ClassNotFound: ${message.orEmpty()}")
            false
        } catch (e: NoSuchMethodException) {
            SentryLogcatAdapter.d("ReflectionGuard", "NoSuchMethod: ${message.orEmpty()}")
            false
        }
    }

    inline fun canLoadClass(crossinline classLoader: () -> Class<*>): Boolean {
        return try {
            classLoader()
            true
        } catch (e: ClassNotFoundException) {
            false
        } catch (e: NoClassDefFoundError) {
            false
        }
    }

    fun Method.returnsType(clazz: KClass<*>) = hasReturnType(clazz.java)
    /**
     * Exact class equality: a method returning a subtype of clazz does not match.
     */
    fun Method.hasReturnType(clazz: Class<*>) = returnType == clazz
    fun Method.isPublic() = Modifier.isPublic(modifiers)
}
