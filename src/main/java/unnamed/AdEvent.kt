/*
 * Defines the sealed family of ad lifecycle events that feed the Event pipeline, one class per
 * stage: revenue, load, display, open, the reward stages and load failure. Every subtype shares
 * id, index, type and timestamp parameters whose defaults are evaluated for each construction, so
 * each instance gets a fresh random UUID string, index 1, the AdEventType matching its class, and
 * the wall-clock milliseconds at creation. Callers supply the ad identity fields and EventExtras.
 * Because the interface is sealed, a when over AdEvent inside this module can be exhaustive.
 */
package unnamed

import com.revenuecat.purchases.v
import java.util.UUID

/**
 * Adding a subtype here forces every exhaustive when over AdEvent to handle it.
 */
sealed interface AdEvent : Event {

    /**
     * Carries the revenue figures: revenueMicros as a Long together with currency and precision
     * strings.
     */
    class Revenue(
        val id: String = UUID.randomUUID().toString(),
        val index: Int = 1,
        val type: AdEventType = AdEventType.REVENUE,
        val timestamp: Long = System.currentTimeMillis(),
        val placement: String?,
        val adUnitId: String,
        val adFormat: String,
        val network: String?,
        val creative: String,
        val responseId: String,
        val extras: EventExtras,
        val revenueMicros: Long,
        val currency: String,
        val precision: String,
    ) : AdEvent

    /**
     * Records a successful load; it has only the shared identity fields and no payload of its own.
     */
    class Loaded(
        val id: String = UUID.randomUUID().toString(),
        val index: Int = 1,
        val type: AdEventType = AdEventType.LOADED,
        val timestamp: Long = System.currentTimeMillis(),
        val placement: String?,
        val adUnitId: String,
        val adFormat: String,
        val network: String?,
        val creative: String,
        val responseId: String,
        val extras: EventExtras,
    ) : AdEvent

    /**
     * Has the same fields as Loaded, told apart only by its class and its DISPLAYED type.
     */
    class Displayed(
        val id: String = UUID.randomUUID().toString(),
        val index: Int = 1,
        val type: AdEventType = AdEventType.DISPLAYED,
        val timestamp: Long = System.currentTimeMillis(),
        val placement: String?,
        val adUnitId: String,
        val adFormat: String,
        val network: String?,
        val creative: String,
        val responseId: String,
        val extras: EventExtras,
    ) : AdEvent

    /**
     * Has the same shape as Displayed, with the OPENED type.
     */
    class Opened(
        val id: String = UUID.randomUUID().toString(),
        val index: Int = 1,
        val type: AdEventType = AdEventType.OPENED,
        val timestamp: Long = System.currentTimeMillis(),
        val placement: String?,
        val adUnitId: String,
        val adFormat: String,
        val network: String?,
        val creative: String,
        val responseId: String,
        val extras: EventExtras,
    ) : AdEvent

    /**
     * Adds rewardItem, whose type comes from an imported library.
     */
    class RewardGranted(
        val id: String = UUID.randomUUID().toString(),
        val index: Int = 1,
        val type: AdEventType = AdEventType.REWARD_GRANTED,
        val timestamp: Long = System.currentTimeMillis(),
        val placement: String?,
        val adUnitId: String,
        val adFormat: String,
        val network: String?,
        val creative: String,
        val responseId: String,
        val extras: EventExtras,
        val rewardItem: v,
    ) : AdEvent

    /**
     * Reports a verified reward and carries no reward details.
     */
    class RewardVerified(
        val id: String = UUID.randomUUID().toString(),
        val index: Int = 1,
        val type: AdEventType = AdEventType.REWARD_VERIFIED,
        val timestamp: Long = System.currentTimeMillis(),
        val placement: String?,
        val adUnitId: String,
        val adFormat: String,
        val network: String?,
        val creative: String,
        val responseId: String,
        val extras: EventExtras,
    ) : AdEvent

    /**
     * The isRewardEarned flag carries the outcome when no verification result exists.
     */
    class RewardEarnedUnverified(
        val id: String = UUID.randomUUID().toString(),
        val index: Int = 1,
        val type: AdEventType = AdEventType.REWARD_EARNED_UNVERIFIED,
        val timestamp: Long = System.currentTimeMillis(),
        val placement: String?,
        val adUnitId: String,
        val adFormat: String,
        val network: String?,
        val creative: String,
        val responseId: String,
        val extras: EventExtras,
        val isRewardEarned: Boolean,
    ) : AdEvent

    /**
     * Keeps the RewardInfo that could not be verified.
     */
    class RewardFailedToVerify(
        val id: String = UUID.randomUUID().toString(),
        val index: Int = 1,
        val type: AdEventType = AdEventType.REWARD_FAILED_TO_VERIFY,
        val timestamp: Long = System.currentTimeMillis(),
        val placement: String?,
        val adUnitId: String,
        val adFormat: String,
        val network: String?,
        val creative: String,
        val responseId: String,
        val extras: EventExtras,
        val reward: RewardInfo,
    ) : AdEvent

    /**
     * Differs from the other subtypes: placement and network are required non-null, adFormat may
     * be null, creative defaults to null, there is no responseId, and score is a nullable Int.
     */
    class FailedToLoad(
        val id: String = UUID.randomUUID().toString(),
        val index: Int = 1,
        val type: AdEventType = AdEventType.FAILED_TO_LOAD,
        val timestamp: Long = System.currentTimeMillis(),
        val placement: String,
        val adUnitId: String,
        val adFormat: String?,
        val network: String,
        val creative: String? = null,
        val extras: EventExtras,
        val score: Int?,
    ) : AdEvent

}
