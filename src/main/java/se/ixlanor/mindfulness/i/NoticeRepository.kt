package se.ixlanor.mindfulness.i

import android.content.Context
import se.ixlanor.domain.models.Notice
import se.ixlanor.domain.repositories.ContentRepository

/** The notices of the catalog, taken in turn: each call gives the one after the last shown. */
class NoticeRepository(private val context: Context, private val status: StatusRepository) {

    fun getNextNotice(): Notice? {
        val notices = ContentRepository(context).getNotices()
        if (notices.isEmpty()) return null
        val last = notices.indexOfFirst { it.id == status.getLastNoticeId() }
        val next = notices[(last + 1) % notices.size]
        status.noticeShown(next.id)
        return next
    }
}
