/*
 * Fetches popup records by id, inserting a default record when none exists, and records a view by
 * inserting a copy with a new timestamp and a view count raised by one.
 */
package app.repository

import app.data.dao.PopupDao
import java.time.OffsetDateTime
import org.lanmenia.telviren.data.local.entity.Popup

class PopupRepositoryImp(private val popupDao: PopupDao) : PopupRepository {

    override suspend fun getPopup(popupId: String): Popup {
        return popupDao.getPopupById(popupId) ?: run {
            val record = Popup(id = popupId)
            popupDao.insert(record)
            record
        }
    }

    override suspend fun markSeen(popupId: String) {
        val existing = getPopup(popupId)

        val updated = existing.copy(
            lastSeenAt = OffsetDateTime.now(),
            views = existing.views + 1
        )

        popupDao.insert(updated)
    }

}
