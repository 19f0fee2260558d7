/*
 * Sends each unsynced survey to the data store, but only when isNotificationEnabled returns true,
 * and stores a sync-stamped copy for each save that succeeds.
 */
package org.lanmenia.telviren.repository.wellbeing

import java.time.OffsetDateTime
import java.time.ZoneId

private suspend fun WellbeingRepositoryImp.performFullSync() {
    val isSynchEnabled = isNotificationEnabled()
    if (!isSynchEnabled) return

    val unsynced = getUnsyncedSurveys()
    // Taken once, so every survey synced in one pass shares the same lastSyncDate.
    val now = OffsetDateTime.now(ZoneId.systemDefault())
    unsynced.forEach { survey ->
        val result = dataStore.saveSurvey(survey)
        // Only surveys that were synced successfully get their timestamp updated.
        if (result.isSuccess) {
            surveyDao.insertIgnore(survey.survey.copy(lastSyncDate = now))
        }
    }
}
