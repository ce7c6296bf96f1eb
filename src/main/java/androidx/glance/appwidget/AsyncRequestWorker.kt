/*
 * Runs widget requests in the background through WorkManager. enqueue stores a RequestParams as a
 * JSON string in the work input, and the worker parses it when it is built and acts on whichever
 * request kind it holds. Most kinds create an instance of a named class by reflection, action
 * requests rebuild their parameters from marshalled Bundle bytes, and update requests run an
 * AppWidgetUpdater. parametersToBytes and toParameters form a pair.
 */
package androidx.glance.appwidget

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import androidx.core.os.bundleOf
import androidx.glance.appwidget.action.ActionCallbackBroadcastReceiver
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import unnamed.ActionArgs
import unnamed.ActionParameters
import unnamed.AppWidgetUpdater
import unnamed.Contexts
import unnamed.RequestParams

/** Handle requests that were enqueued on widgets, such as actions. */
internal class AsyncRequestWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    /**
     * Work runs on the context from Contexts.newDefault instead of the worker's default
     * dispatcher.
     */
    override val coroutineContext = Contexts.newDefault()

    /**
     * Parsed once, when WorkManager builds the worker, from the string that enqueue stored under
     * this same key.
     */
    private val request: RequestParams = RequestParams.parse(params.inputData.getString("request"))

    override suspend fun doWork(): Result = coroutineScope {
        // Branches are checked in order and only the first request kind present runs; a request
        // with none of them still reports success.
        when {
            request.hasGroupRequest() -> {
                loadWorker(request.getGroupRequest().getClassName())
            }
            request.hasBroadcastRequest() -> {
                loadWorker(request.getBroadcastRequest().getClassName())
            }
            request.hasClickRequest() -> {
                 loadWorker(request.getClickRequest().getClassName())
            }
            request.hasActionRequest() -> {
                val actionRequest = request.getActionRequest()
                // The parameters arrive as bytes and are rebuilt through toParameters before being
                // passed on with the action name and arguments.
                androidx.glance.appwidget.action.a.a(applicationContext, actionRequest.getActionName(),
                     ActionArgs(actionRequest.getActionArgs()), toParameters(actionRequest.getActionParameters().toBytes()))
            }
            request.hasUpdateRequest() -> {
                AppWidgetUpdater(applicationContext).update()
            }
            request.hasEnqueueRequest() -> {
                 loadWorker(request.getEnqueueRequest().getClassName())
            }
        }
        // An exception from a branch, such as Class.forName failing on an unknown name, propagates
        // out before this line.
        Result.success()
    }

    companion object {
        fun enqueueKeepEnabled(workManager: WorkManager) {
            val keepEnabled = OneTimeWorkRequest.Builder(AsyncRequestWorker::class.java)
                .setInitialDelay(3650, TimeUnit.DAYS)
                .setConstraints(Constraints.Builder()
                        .setRequiresCharging(true)
                        .build()).build()
            // With KEEP, a later call leaves any existing item with this name untouched, so its
            // ten-year delay is not restarted.
            workManager.enqueueUniqueWork(
                "updateRequestWorkerKeepEnabled",
                ExistingWorkPolicy.KEEP,
                keepEnabled,
            )
        }

        fun enqueue(context: Context, request: RequestParams) {
            val workManager = WorkManager.getInstance(context)
            workManager.enqueue(OneTimeWorkRequest.Builder(AsyncRequestWorker::class.java)
                .setInputData(Data.Builder().putString("request", request.toJsonString()).build())
                .build()
            )
            // Also keep the long-delayed unique work enqueued.
            enqueueKeepEnabled(workManager)
        }

        // Instantiates the named class through its no-argument constructor.
        private fun loadWorker(className: String): androidx.glance.appwidget.a? {
            Class.forName(className).getDeclaredConstructor().newInstance()
            return null
        }

        fun bundleToBytes(bundle: Bundle): ByteArray {
            val parcel = Parcel.obtain()
            bundle.writeToParcel(parcel, 0)
            // The bytes must be taken before recycle hands the parcel back to the pool.
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }

        fun toBundle(bytes: ByteArray): Bundle {
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the position at the end of the data, so it is reset to make
            // reading start at the first byte.
            parcel.setDataPosition(0)
            val bundle = Bundle.CREATOR.createFromParcel(parcel)
            parcel.recycle()
            return bundle
        }

        /**
         * Nests the parameters by key name inside one outer bundle. For example, a single
         * parameter named id with value 5 gives {id: 5} under the receiver key. If two keys share
         * a name, the last value wins.
         */
        fun parametersToBytes(parameters: ActionParameters): ByteArray {
            return bundleToBytes(
                bundleOf(
                    "ActionCallbackBroadcastReceiver:parameters" to
                        bundleOf(*parameters.parameters.entries.map { Pair(it.key.name, it.value) }.toTypedArray())
                )
            )
        }

        fun toParameters(bytes: ByteArray): ActionParameters {
            return ActionCallbackBroadcastReceiver.a(toBundle(bytes))
        }
    }
}
