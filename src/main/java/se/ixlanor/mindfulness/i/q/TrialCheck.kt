package se.ixlanor.mindfulness.i.q

import se.ixlanor.mindfulness.i.TrialManager

/** Tells whether a free trial runs, as TrialManager last learnt it. */
class TrialCheck {
    fun isInTrial(): Boolean = TrialManager.instance().trialState == true
}
