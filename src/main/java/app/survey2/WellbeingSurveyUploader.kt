/*
 * Sends a wellbeing survey's mood scores to the saveWellbeingSurvey callable function and turns
 * the reply into a Result.
 */
package app.survey2

import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyAndDetails

class WellbeingSurveyUploader: WellbeingSurveySyncer {

    private val functions = FirebaseFunctions.getInstance()
    override suspend fun saveSurvey(details: WellbeingSurveyAndDetails): Result<Unit> {
        try {
            val survey = details.survey
            val inputs = details.scores.map {
                mapOf("moodName" to it.moodName, "score" to it.score.value)
            }
            // The id is only the creation date, so surveys created on the same date send the same
            // id.
            val input = linkedMapOf("id" to survey.createdAt.toLocalDate().toString(), "createdAt" to survey.createdAt.toString(), "inputs" to inputs)
            val saveSurvey = functions.getHttpsCallable("saveWellbeingSurvey")
            val result = saveSurvey
                .call(input).await()

            val data = (result.data as? Map<*, *>)
            // Only a map reply whose success value is Boolean true counts as synced.
            if (true == data?.get("success"))
                return Result.success(Unit)
            else
                return Result.failure(Exception("Failed to sync the survey, internal backend error."))
        } catch (e: Exception) {
            // Errors from building the request or making the call are returned as failures, not
            // thrown.
            return Result.failure(e)
        }
    }
}
