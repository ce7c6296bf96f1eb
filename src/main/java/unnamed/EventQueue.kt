package unnamed

/**
 * The ordered, persistent event queue.
 *
 * One serial drain works the queue front to back, so events reach the server in the order they were
 * produced. A user id is folded into an unsent install that has none, otherwise it is queued as an
 * `identify` event; the queue keeps at most the newest 20 `identify` events.
 *
 * Accepted and refused events are dropped from the queue; a transient outage keeps the event and
 * increments its `failures`; requests older than 30 days are dropped with an info log on a
 * flush-time sweep. A 410 revokes the key: the state is persisted and further sends are blocked; the
 * queue is left untouched.
 */
class EventQueue(
    private val apiKey: String,
    initialState: QueueState,
    private val platform: Platform,
) {
    /**
     * The refusal gate and revocation list are stored under this hashed value, not under the raw
     * key.
     */
    private val storageKey = KeyHasher.hash(apiKey)

    private var state: QueueState = initialState

    private var pendingJob: Cancellable? = null

    /**
     * Set on the first refusal so the 401 notice is logged at most once for this queue instance.
     */
    private var ingestKeyRefused = false

    private fun markIngestRefused() {
        if (ingestKeyRefused) return
        ingestKeyRefused = true
        platform.logger().info(
            "Fload: ingest key refused (HTTP 401). Check the key passed to Fload.configure; " +
                "installs stay queued and the key is tried again every 24 hours.",
        )
    }

    val retryAt: Long? get() = state.retryAtByKey[storageKey]

    val isBlocked: Boolean
        get() = state.revokedKeys.contains(storageKey)

    private fun persist() {
        try {
            platform.queueStore().save(state)
        } catch (e: Exception) {
            // Keep the queue in memory when saving fails.
            platform.logger().warn("Fload: could not save its queue; it is kept in memory for this launch.")
        }
    }

    /** Drop queued requests older than 30 days. */
    private fun dropStale() {
        val clock = platform.clock()
        // 2_592_000_000 ms is 30 × 86_400_000. An event exactly 30 days old is kept.
        val kept = state.events.filter { clock - it.createdAt <= 2_592_000_000L }
        // Saves only when something was actually dropped.
        if (kept.size != state.events.size) {
            platform.logger().info("Fload: dropped requests older than 30 days.")
            state = state.copy(events = kept)
            persist()
        }
    }

    /** Resolve the install's attribution, or null while the install should still be skipped. */
    private fun resolveAttribution(event: QueuedEvent): AttributionData? {
        // Already resolved on an earlier launch; reuse it.
        state.attribution?.let { return it }

        val data = when (val read = platform.attributionRead().read()) {
            is AttributionRead.Success -> read.data
            AttributionRead.NotSupported -> AttributionData(AttributionStatus.NOT_SUPPORTED)
            AttributionRead.Error -> AttributionData(AttributionStatus.ERROR)
            AttributionRead.Unavailable -> {
                // Not available yet: skip the install until it has been attempted 3 times.
                if (event.attempts < 3) return null
                AttributionData(AttributionStatus.UNAVAILABLE)
            }
        }
        // Keep the resolved attribution so later sends reuse it.
        state = state.copy(attribution = data)
        persist()
        return data
    }

    /**
     * Send [event] once and classify the response; an install whose attribution is not resolved yet
     * is skipped.
     */
    internal fun sendEvent(event: QueuedEvent): SendResult {
        val endpoint: String
        val body: ByteArray
        when (event.type) {
            EventType.INSTALL -> {
                // A skipped install never reaches the HTTP call.
                val attribution = resolveAttribution(event) ?: return SendResult.Skipped
                endpoint = "attribution/v1/installs"
                body = AttributionApi.installBody(
                    installID = event.key,
                    state = state,
                    attribution = attribution,
                    queuedUserId = event.userId,
                    sdkVersion = platform.sdkVersion(),
                )
            }
            EventType.IDENTIFY -> {
                endpoint = "attribution/v1/identify"
                body = AttributionApi.identifyBody(
                    installID = event.key,
                    installUserId = state.installUserId,
                    eventUserId = event.userId ?: "",
                    sdkVersion = platform.sdkVersion(),
                )
            }
        }
        // URL building is inside the try as well, so its exceptions also count as a transient
        // failure.
        return try {
            val url = AttributionApi.endpoint(platform.baseUrl(), endpoint)
            val response = platform.httpClient().post(url, AttributionApi.headers(apiKey), body)
            SendResult.Sent(HttpClient.toOutcome(response))
        } catch (e: Exception) {
            // A transport exception behaves like a transient failure: counted and backed off.
            SendResult.Sent(SendOutcome.Failure)
        }
    }

    /** Result of actually sending the head of the queue: the classified [outcome], or a skipped install. */
    internal sealed class SendResult {
        data class Sent(val outcome: SendOutcome) : SendResult()
        object Skipped : SendResult()
    }

    /**
     * Apply a send [result] to the head [key]: a skipped install is delayed; an outcome removes the
     * event, delays the key, counts a failure, blocks on a 410, or applies a server delay. A
     * removed event is persisted here, since the drain does not persist after this returns.
     */
    internal fun applyResult(result: SendResult, key: String): Boolean {
        val idx = state.events.indexOfFirst { it.key == key }
        // Returning true lets the drain move on to whatever is now at the head.
        if (idx < 0) return true // already gone
        val event = state.events[idx]
        val now = platform.clock()

        val mutable = state.events.toMutableList()
        var advance = false

        when (result) {
            is SendResult.Skipped -> {
                // Attribution not resolved yet: count the attempt and delay.
                mutable[idx] = event.copy(
                    attempts = event.attempts + 1,
                    retryAt = now + Backoff.delay(event.attempts + 2, platform.jitter()),
                )
            }
            is SendResult.Sent -> when (val outcome = result.outcome) {
                is SendOutcome.Accepted -> {
                    platform.logger().debug("Fload: ${event.type.name.lowercase()} accepted.")
                    mutable.removeAt(idx)
                    // A success clears any 24-hour refusal gate for this key.
                    state = state.copy(retryAtByKey = PreferenceOps.withoutKey(state.retryAtByKey, storageKey))
                    advance = true
                }
                is SendOutcome.Refused -> {
                    platform.logger().warn(
                        "Fload: the ${event.type.name.lowercase()} was refused " +
                            "(HTTP ${outcome.code}) and dropped.",
                    )
                    // A refused event is dropped without clearing the key gate.
                    mutable.removeAt(idx)
                    advance = true
                }
                is SendOutcome.RetryLater -> {
                    // Ingest key refused: try this key again in 24 hours.
                    state = state.copy(
                        retryAtByKey = PreferenceOps.withEntry(
                            state.retryAtByKey,
                            LongPreference.of(storageKey, now + 86_400_000L),
                        ),
                    )
                    // advance stays false here, so the drain stops and the event stays at the head
                    // unchanged.
                    markIngestRefused()
                }
                is SendOutcome.Revoked -> {
                    // 410: stop sending with this key. The queue is left untouched.
                    platform.logger().warn(
                        "Fload: this write key was revoked (HTTP 410). The SDK stops sending with it.",
                    )
                    // With the key revoked, isBlocked turns true and every later drain and
                    // schedule returns early.
                    state = state.copy(revokedKeys = state.revokedKeys + storageKey)
                }
                is SendOutcome.Backoff -> {
                    // Server-requested delay: delay this and subsequent sends without counting a failure.
                    mutable[idx] = event.copy(retryAt = now + outcome.delayMs)
                }
                is SendOutcome.Failure -> {
                    // Transient outage: keep it, increment failures, reschedule
                    // with jittered backoff; a later flush retries it in order.
                    val failures = event.failures + 1
                    mutable[idx] = event
                        .copy(failures = failures, retryAt = now + Backoff.delay(failures, platform.jitter()))
                }
            }
        }
        // This copies the current state, so a retryAtByKey or revokedKeys change made above is
        // kept.
        state = state.copy(events = mutable)
        // The state is saved after every result, including a skip or a backoff that removed
        // nothing.
        persist()
        return advance
    }

    /** Send due events from the head of the queue until one is not due or does not advance. */
    private fun drainQueue() {
        // A revoked key also skips the stale sweep.
        if (isBlocked) return
        dropStale()
        // While the key's retry time (set after a refused ingest key) lies ahead, nothing is sent.
        val gate = retryAt
        // A gate still in the future stops the whole drain, not just one event.
        if (gate != null && gate > platform.clock()) {
            markIngestRefused()
            return
        }
        var head = state.events.firstOrNull()
        // Only the head is checked, so a head that is not yet due holds back later events and
        // order is kept.
        while (head != null && head.retryAt <= platform.clock()) {
            // Every outcome except accept or refuse returns false, so at most one kept event is
            // tried per flush.
            if (!applyResult(sendEvent(head), head.key)) break
            // Re-read the head because applyResult replaced state.
            head = state.events.firstOrNull()
        }
    }

    /** Send what is due, then schedule the next flush. */
    fun flush() {
        drainQueue()
        scheduleNext()
    }

    private fun scheduleNext() {
        // Cancelling first keeps at most one pending flush.
        pendingJob?.cancel()
        pendingJob = null
        // Without a scheduler nothing retries until flush is called again.
        val scheduler = platform.scheduler() ?: return
        if (isBlocked) return
        val head = state.events.firstOrNull() ?: return
        // With no gate, Long.MIN_VALUE makes maxOf pick head.retryAt.
        val keyGateMs = retryAt ?: Long.MIN_VALUE
        val target = maxOf(head.retryAt, keyGateMs)
        // A target in the past gives 0. For example, retryAt = now - 5000 gives a delay of 0.
        val delayMs = (target - platform.clock()).coerceAtLeast(0)
        pendingJob = scheduler.schedule(delayMs) { flush() }
    }

    /** Set the user id: fold it into an unsent install, or queue an `identify` event. */
    fun setUserId(value: String) {
        val id = UserIdValidator.validate(value)
        if (id == null) {
            platform.logger().info("Fload.setUserId: the id must be 1 to 256 characters; ignored.")
            return
        }
        // Repeating the current id queues nothing.
        if (id == state.userId) return

        val events = state.events.toMutableList()
        // Fold the id into an unsent install that has none.
        val unsentInstall = events.indexOfFirst { it.type == EventType.INSTALL }
        // Only the first install is checked. If it already has a user id, an identify event is
        // queued instead.
        if (unsentInstall >= 0 && events[unsentInstall].userId == null) {
            events[unsentInstall] = events[unsentInstall].copy(userId = id)
        } else {
            val now = platform.clock()
            events.add(
                QueuedEvent(
                    key = platform.newKey(),
                    type = EventType.IDENTIFY,
                    createdAt = now,
                    retryAt = now,
                    userId = id,
                ),
            )
            trimIdentifies(events)
        }
        // The user id is recorded whether it was folded in or queued.
        state = state.copy(events = events, userId = id)
        persist()
    }

    /** Keep at most 20 identify events: drop the oldest. */
    private fun trimIdentifies(events: MutableList<QueuedEvent>) {
        val identifies = events.count { it.type == EventType.IDENTIFY }
        // With 21 identify events the excess is 1, and the first identify in queue order is
        // removed. Other event types are never removed.
        var excess = identifies - 20
        if (excess <= 0) return
        val iterator = events.iterator()
        while (excess > 0 && iterator.hasNext()) {
            if (iterator.next().type == EventType.IDENTIFY) {
                iterator.remove()
                excess--
            }
        }
    }
}
