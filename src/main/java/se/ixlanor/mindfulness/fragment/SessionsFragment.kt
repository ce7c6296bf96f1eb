/*
 * Lists the sessions of one product, or of one challenge when a challenge id was passed. Sessions
 * are numbered from 1 and marked locked when ContentAccess says the user cannot play them. The two
 * newInstance factories write the ids into the arguments bundle, and the getters read them back on
 * each access, so the fragment holds no state of its own. A tap looks the audio file up again by
 * the item's id, then either opens the premium purchase or passes the product, audio and group ids
 * to Navigator.openAudio.
 */
package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import content.api.client.model.AudioFile
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.adapter.ContentListAdapter
import se.ixlanor.mindfulness.utils.ContentAccess

/**
 * The sessions of a product or of a challenge. A session that plays opens in the player; a
 * locked one opens the purchase.
 */
class SessionsFragment : ContentListFragment() {

    override val emptyText: Int = R.string.product_not_found

    private val productId: String?
        get() = requireArguments().getString(ARG_PRODUCT_ID)

    private val challengeId: String?
        get() = requireArguments().getString(ARG_CHALLENGE_ID)

    /** The course or challenge the sessions are played from. */
    private val groupId: String?
        get() = challengeId ?: requireArguments().getString(ARG_GROUP_ID)

    /**
     * The challenge id wins, so only the challenge's audio files are listed when it is set.
     * Otherwise getAudioFiles gets the product id, which is null if neither factory set one.
     */
    private fun sessions(): List<AudioFile> =
            if (challengeId != null) content.getChallengeAudioFiles(challengeId) else content.getAudioFiles(productId)

    override fun items(): List<ContentListAdapter.Item> {
        // Read once per items() call, so a change in subscription shows only when items() runs
        // again.
        val subscribed = appComponent.isSubscribed()
        // Numbers come from the list position, not from the file: the third entry reads as session
        // number 3 followed by its title.
        return sessions().mapIndexed { index, audioFile ->
            ContentListAdapter.Item(audioFile.id,
                    getString(R.string.product_session_number, index + 1) + " " + audioFile.title,
                    minutes(audioFile.duration), null,
                    !ContentAccess.canPlay(content, audioFile, subscribed))
        }
    }

    override fun onItemClick(item: ContentListAdapter.Item) {
        // A tap on an id that no longer resolves to an audio file is ignored.
        val audioFile = content.getAudioFile(item.id) ?: return
        val activity = requireActivity()
        when {
            // The locked flag decided in items() picks the branch; access is not checked again at
            // tap time.
            item.locked -> Navigator.openPurchase("premium", activity)
            else -> Navigator.openAudio(audioFile.productId, audioFile.id, groupId, activity)
        }
    }

    companion object {
        private const val ARG_PRODUCT_ID = "product-id"
        private const val ARG_GROUP_ID = "group-id"
        private const val ARG_CHALLENGE_ID = "challenge-id"

        fun newInstance(productId: String, groupId: String?): SessionsFragment = SessionsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PRODUCT_ID, productId)
                putString(ARG_GROUP_ID, groupId)
            }
        }

        fun newInstance(challengeId: String): SessionsFragment = SessionsFragment().apply {
            arguments = Bundle().apply { putString(ARG_CHALLENGE_ID, challengeId) }
        }
    }
}
