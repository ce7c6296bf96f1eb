/*
 * Takes the loaded passes, with the sender name and event origin.
 */
package se.ixlanor.mindfulness.mvp

import backend.api.client.model.GuestPass

interface GuestPassView {
    fun showPasses(passes: GuestPass, senderName: String?, eventOrigin: String?)
}
