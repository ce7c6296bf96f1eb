/*
 * Holds analytics settings and supplies BaseOptions with the factory that builds each event
 * sender. The lambda passed to BaseOptions forwards to createSender. That method takes a batch or
 * snapshot queue from EventQueue.instance and wraps it in a BatchSender. For the snapshot type it
 * wraps that again in a SnapshotSender and records it on the config.
 */
package unnamed

import java.util.concurrent.ExecutorService

open class AnalyticsConfig(
    constantName: String,
    host: String = "https://us.i.posthog.com",
    preloadFeatureFlags: Boolean = true,
    autoCapture: Boolean = true,
    sessionReplay: Boolean = true,
    remoteConfig: RemoteConfig = RemoteConfig(),

    exceptionCapture: Boolean = true,
    surveys: Boolean = true,

): BaseOptions(
    constantName = constantName, host = host,
    sendQueueExecutor = { config, context, type, keystore, executor ->
        createSender(config, context, type, keystore, executor)
    }
) {
    val optOut: Boolean = false
    val debug: Boolean = false
    var preloadFeatureFlags = preloadFeatureFlags

    // Stays null until createSender builds a SNAPSHOT sender for this config; building a BATCH
    // sender leaves it unchanged.
    var sessionRecorder: SnapshotSender? = null

    var autoCapture = autoCapture
    var sessionReplay = sessionReplay
    val featureFlags: Boolean = false
    val remoteConfig = remoteConfig
    var exceptionCapture = exceptionCapture
    var surveys = surveys



    companion object {
        fun createSender(
            config: BaseOptions,
            context: Context,
            type: SenderType,
            keystore: String?,
            executor: ExecutorService
        ): Sender {
            // Both queue factories get the same config, context and keystore; only the queue kind
            // differs by type.
            val queue = when (type) {
                SenderType.BATCH -> EventQueue.instance.createBatch(config, context, keystore)
                SenderType.SNAPSHOT -> EventQueue.instance.createSnapshot(config, context, keystore)
            }

            val sender = BatchSender(config, queue, executor)

            // The snapshot sender wraps the BatchSender built above, so snapshots still go through
            // that queue. The safe cast leaves sessionRecorder unset when config is a BaseOptions
            // that is not an AnalyticsConfig.
            if (type == SenderType.SNAPSHOT) {
                val snapshotSender = SnapshotSender(config, sender, keystore,executor)
                // Keep the snapshot sender on the config it was created for.
                (config as? AnalyticsConfig)?.sessionRecorder = snapshotSender
                return snapshotSender
            }

            return sender
        }
    }
}
