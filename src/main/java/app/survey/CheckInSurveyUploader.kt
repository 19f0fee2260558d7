/*
 * Sends one check-in to the saveSurveyCheckIn Firebase callable function. The details are turned
 * into a mutable map and the two user ids are added. The call is awaited and the outcome is
 * reported as a Resource.
 */
package app.survey

import app.remote2.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await as awaitTask
import com.google.firebase.functions.FirebaseFunctions as FunctionsClient
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.toSurveyCheckIn

class CheckInSurveyUploader : SurveySync {
    private val functions: FunctionsClient = FunctionsClient.getInstance()

    override suspend fun syncCheckIn(
        userId: String,
        mixpanelUserId: String,
        details: CheckInAndDetails,
    ): Resource<Unit> {
        return try {
            val request = details.toSurveyCheckIn()
            val requestData = request.toMutableMap()
            // The ids are written after conversion, so they replace any keys of the same name in
            // the converted map.
            requestData["userId"] = userId
            requestData["mixpanelUserId"] = mixpanelUserId

            functions.getHttpsCallable("saveSurveyCheckIn")
                .call(requestData)
                .awaitTask()

            Resource.Success(Unit)
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still propagates instead of
            // becoming an error result.
            throw exception
        } catch (exception: Exception) {
            // Any other failure, whether in conversion or in the call, becomes an error result
            // that does not carry the exception.
            Resource.Error()
        }
    }
}
