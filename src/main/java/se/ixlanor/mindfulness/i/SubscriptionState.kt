package se.ixlanor.mindfulness.i

/** What the user owns; the lower-case name goes into the "subscription.<state>" topic. */
enum class SubscriptionState {
    NONE, GUEST_PASS, ACTIVE;

    override fun toString(): String = name.lowercase()
}
