package org.lanmenia.telviren.screens.settings.research.wellbeing.done

import android.app.Application
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.data.converter.AllTimeRange
import app.filter.StateHolder
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import org.lanmenia.telviren.worker.ResearchSyncWorker

/**
 * Stores the answered survey (the scores the survey screen submitted), sets the analyze tab back to
 * all time so the new survey shows, and starts a research sync, which uploads it.
 */
internal suspend fun WellbeingRepository.saveSurveyData(
    application: Application,
    analyzeConfigurationsRepository: StateHolder,
    workManager: WorkManager,
) {
    createSurvey()
    analyzeConfigurationsRepository.setListener(AllTimeRange.ALL_TIME)
    workManager.enqueue(OneTimeWorkRequest.Builder(ResearchSyncWorker::class.java).build())
}
