/*
 * Drives FloadPlugin through its com.fload.attribution method channel on a Flutter engine and
 * reads back the state the Fload object keeps. It checks that configure maps key, endpoint, log
 * level and wrapper into FloadOptions, and that setUserId and getInstallReference answer with
 * success. It also checks that missing required arguments give bad_arguments, that other methods
 * give notImplemented, and how empty or partial options fall back to defaults.
 */
package unnamed

import com.fload.attribution.Fload
import com.fload.attribution.FloadLogLevel
import com.fload.attribution.FloadOptions
import com.fload.attribution.FloadWrapper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FloadPluginTest {
    /**
     * Lazy, so the engine is built inside the test, after Robolectric has set up the application;
     * the plugin is registered as soon as the engine is created.
     */
    private val engine by lazy { FlutterEngine(RuntimeEnvironment.getApplication()).apply { plugins.add(FloadPlugin()) } }

    /** Sends [method] on the plugin's channel and returns its answer. */
    private fun call(method: String, args: Map<String, String>? = null): String {
        var answer = ""
        // Each outcome is turned into one string so tests compare a single value; an error keeps
        // only its code.
        engine.dartExecutor.send("com.fload.attribution", MethodCall(method, args), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = "success:$result" }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "error:$errorCode" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        return answer
    }

    @Test
    fun configuresTheSdkSetsTheUserAndAnswersTheInstallReference() {
        val args = mapOf("key" to "k1", "endpoint" to "https://attribution.example", "logLevel" to "debug",
            "wrapperName" to "flutter", "wrapperVersion" to "1.1.0")
        assertEquals("success:null", call("configure", args))
        // Fload is a single object, so its fields hold whatever the last configure call set.
        assertEquals("k1", Fload.key)
        // The level debug maps to DEBUG, and the wrapper name and version together form one
        // FloadWrapper.
        assertEquals(FloadOptions("https://attribution.example", FloadLogLevel.DEBUG, FloadWrapper("flutter", "1.1.0")), Fload.options)

        assertEquals("success:null", call("setUserId", mapOf("userId" to "u1")))
        assertEquals("u1", Fload.userId)
        assertEquals("success:null", call("getInstallReference"))
    }

    @Test
    fun missingArgumentsAreBadArgumentsAndOtherMethodsAreNotImplemented() {
        // Without key, configure is rejected, and setUserId with no userId is rejected likewise.
        assertEquals("error:bad_arguments", call("configure", mapOf("endpoint" to "https://attribution.example")))
        assertEquals("error:bad_arguments", call("setUserId", emptyMap()))
        assertEquals("notImplemented", call("logEvent", mapOf("name" to "x")))
    }

    @Test
    fun anEmptyEndpointAHalfWrapperAndAnUnknownLogLevelFallBackToTheDefaults() {
        // An empty endpoint becomes null, the unknown level verbose falls back to WARNING, and a
        // wrapper name without a version gives no wrapper.
        assertEquals("success:null", call("configure", mapOf("key" to "k2", "endpoint" to "", "logLevel" to "verbose", "wrapperName" to "flutter")))
        assertEquals(FloadOptions(null, FloadLogLevel.WARNING, null), Fload.options)
        // The level none maps to NONE, and a wrapper version without a name also gives no wrapper.
        assertEquals("success:null", call("configure", mapOf("key" to "k3", "logLevel" to "none", "wrapperVersion" to "1.1.0")))
        assertEquals(FloadOptions(null, FloadLogLevel.NONE, null), Fload.options)
    }
}
