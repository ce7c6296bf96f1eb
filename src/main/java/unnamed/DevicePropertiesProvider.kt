/*
 * Acts as a PropertiesSource named "device" that reports app, platform and SDK properties plus the
 * device id. All of it is read from settings once, when the object is built.
 */
package unnamed

import android.os.Build

class DevicePropertiesProvider(settings: Settings, val storage: Storage): PropertiesSource {
    companion object {}

    override val properties = mapOf(
        "app_version" to PropertyValue.Value(settings.appVersion()),
        "platform" to PropertyValue.Value(PlatformNames.nameOf(settings.platform())),
        "platform_version" to PropertyValue.Value(Build.VERSION.SDK_INT.toString()),
        "sdk_version" to PropertyValue.Value("10.24.0")
    )
    override val deviceId: String = settings.deviceId()
    override val name: String = "device"
}
