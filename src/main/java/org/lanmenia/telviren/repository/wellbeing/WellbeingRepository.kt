package org.lanmenia.telviren.repository.wellbeing

import kotlinx.coroutines.flow.Flow

/**
 * The wellbeing surveys of the research study.
 */
interface WellbeingRepository {
    /** Uploads the surveys not synced yet (when study notifications are on), emitting the result. */
    fun observeSurveys(): Flow<Result<Unit>>
}
