package app.analyze

import app.data.converter.AllTimeRange
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel

/**
 * Deletes a survey and, when it was the only one left, switches the range back to all time.
 */
internal class OnDeleteSurveyJob(private val viewModel: AnalyzeViewModel, private val surveyId: Long) {
    suspend fun run() {
        // Read before deleting, so the check reflects the list while it still held this survey.
        val wasLastSurvey = viewModel.surveyStore.surveys.value.size == 1
        viewModel.wellbeingRepository.deleteSurvey(surveyId)

        if (wasLastSurvey) {
            // No surveys remain, so fall back to the all-time range.
            viewModel.selectRange(AllTimeRange.ALL_TIME)
        }
    }
}
