/*
 * Screen contract: show a price for w details, or finish successfully.
 */
package se.ixlanor.mindfulness.view

import h.a.a.a.w

interface MoreInfoView {
    fun finishWithSuccess()
    fun showPrice(details: w)
}
