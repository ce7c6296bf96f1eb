package se.ixlanor.mindfulness.i

import se.ixlanor.mindfulness.i.q.SessionTracker

/** Keeps what is known of the user's trial: whether one runs, and what it was last seen with. */
class TrialManager private constructor() {

    var sessionRepository: SessionRepository? = null
        private set
    var reminders: ReminderRepository? = null
        private set
    var source: String? = null
        private set
    var session: SessionTracker? = null
        private set
    var topics: Set<String> = emptySet()
        private set
    var country: String? = null
        private set
    var purchaseCount = 0
        private set

    /** True while a free trial runs, false when none does, null while unknown. */
    @Volatile
    var trialState: Boolean? = null
        private set

    fun initialize(sessionRepository: SessionRepository, reminders: ReminderRepository, source: String) {
        this.sessionRepository = sessionRepository
        this.reminders = reminders
        this.source = source
    }

    fun setTrialState(state: Boolean?) {
        trialState = state
    }

    fun observeSession(session: SessionTracker) {
        this.session = session
    }

    fun trackTopics(topics: Set<String>) {
        this.topics = topics
    }

    fun trackCountry(country: String) {
        this.country = country
    }

    fun trackPurchases(purchases: List<h.a.a.a.b0>) {
        purchaseCount = purchases.size
    }

    companion object {
        private val instance = TrialManager()

        @JvmStatic
        fun instance(): TrialManager = instance
    }
}
