/*
 * Shows one notice in an alert dialog; its message is the notice text, with the author added when
 * there is one. The notice is chosen once in onCreate and kept in the saved state, so a recreated
 * dialog shows the same notice instead of moving on to the next one.
 */
package se.ixlanor.mindfulness.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import se.brabero.mind.en.R
import se.ixlanor.domain.models.Notice
import se.ixlanor.domain.repositories.ContentRepository
import se.ixlanor.mindfulness.MindfulnessApp

/**
 * Shows a notice of the catalog: the one with the given id, or for "-" (or an unknown id) the
 * next notice in turn.
 */
class NoticeDialogFragment : DialogFragment() {

    private var notice: Notice? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved notice comes first, then the notice with the argument id from
        // ContentRepository. Only when both are null is the next notice taken from the app's
        // notice repository, so any id for which getNotice returns null falls through to that
        // step.
        notice = savedInstanceState?.getSerializable(STATE_NOTICE) as Notice?
                ?: ContentRepository(requireContext()).getNotice(arguments?.getString(ARG_NOTICE_ID))
                ?: (requireActivity().application as MindfulnessApp).repositories.noticeRepository.getNextNotice()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val notice = notice
        val message = when {
            // Even with no notice at all a dialog opens, with an empty message and the default
            // title.
            notice == null -> ""
            notice.author.isNullOrEmpty() -> notice.text
            else -> notice.text + "\n\n— " + notice.author
        }
        return AlertDialog.Builder(requireContext())
                .setTitle(notice?.title ?: getString(R.string.notice_dialog_title))
                .setMessage(message)
                .setPositiveButton(R.string.notice_dialog_close, null)
                .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored as Serializable, which is the form the cast in onCreate expects to get back.
        outState.putSerializable(STATE_NOTICE, notice)
    }

    companion object {
        private const val ARG_NOTICE_ID = "notice-id"
        private const val STATE_NOTICE = "notice"

        fun newInstance(noticeId: String): NoticeDialogFragment {
            return NoticeDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_NOTICE_ID, noticeId) }
            }
        }
    }
}
