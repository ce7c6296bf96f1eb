/*
 * Holds the details of an unverified earned ad reward and defines equality, hashing and printing
 * over all seven properties, so two instances with the same values act as the same key in maps and
 * sets.
 */
package unnamed

/**
 * Data of an earned reward that is not verified.
 */
public data class AdRewardEarnedUnverifiedData(
    val networkName: String?,
    /** Mediation SDK that served the ad. */
    val mediatorName: MediatorNames,
    /** Format of the ad. */
    val adFormat: AdFormatNames,
    val placement: String?,
    val adUnitId: String,
    val impressionId: String,
    /** `false` when the publisher has not enabled reward verification. */
    val rewardVerificationEnabled: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The safe cast turns null or any other type into an early false, so only another
        // AdRewardEarnedUnverifiedData reaches the field comparisons.
        val o = other as? AdRewardEarnedUnverifiedData ?: return false
        return networkName == o.networkName &&
            mediatorName == o.mediatorName &&
            adFormat == o.adFormat &&
            placement == o.placement &&
            adUnitId == o.adUnitId &&
            impressionId == o.impressionId &&
            rewardVerificationEnabled == o.rewardVerificationEnabled
    }

    override fun hashCode(): Int {
        // A null networkName or placement adds 0, and each later property is added after
        // multiplying by 31, so objects that equals calls equal always get equal hashes.
        var h = networkName?.hashCode() ?: 0
        h = h * 31 + mediatorName.hashCode()
        h = h * 31 + adFormat.hashCode()
        h = h * 31 + (placement?.hashCode() ?: 0)
        h = h * 31 + adUnitId.hashCode()
        h = h * 31 + impressionId.hashCode()
        h = h * 31 + rewardVerificationEnabled.hashCode()
        return h
    }

    override fun toString(): String = "AdRewardEarnedUnverifiedData(" +
        "networkName=$networkName, " +
        "mediatorName=$mediatorName, " +
        "adFormat=$adFormat, " +
        "placement=$placement, " +
        "adUnitId=$adUnitId, " +
        "impressionId=$impressionId, " +
        "rewardVerificationEnabled=$rewardVerificationEnabled" +
        ")"
}
