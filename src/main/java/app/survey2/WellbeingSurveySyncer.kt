package app.survey2

import org.lanmenia.telviren.data.local.entity.WellbeingSurveyAndDetails

/**
 * Uploads the wellbeing surveys of the research study.
 */
interface WellbeingSurveySyncer {
    /** Uploads one survey with its scores. */
    suspend fun saveSurvey(details: WellbeingSurveyAndDetails): Result<Unit>

    /** Uploads the surveys one after another; the first failure ends the run and is returned. */
    suspend fun sync(surveys: List<WellbeingSurveyAndDetails>): Result<Unit> {
        for (survey in surveys) {
            val result = saveSurvey(survey)
            if (result.isFailure) return result
        }
        return Result.success(Unit)
    }
}
