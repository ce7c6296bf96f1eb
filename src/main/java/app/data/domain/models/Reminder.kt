package app.data.domain.models

import java.io.Serializable

/**
 * A reminder to meditate: at hour:minute on the flagged weekdays (no flag means every day), or,
 * when latitude and longitude are set, on leaving the place within radius metres.
 */
data class Reminder(
        var id: String = "",
        var hour: Int = 8,
        var minute: Int = 0,
        var isMon: Boolean = false,
        var isTue: Boolean = false,
        var isWed: Boolean = false,
        var isThu: Boolean = false,
        var isFri: Boolean = false,
        var isSat: Boolean = false,
        var isSun: Boolean = false,
        var isEnabled: Boolean = true,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var radius: Float = 200f
) : Serializable {

    val isLocationBased: Boolean
        get() = latitude != null && longitude != null
}
