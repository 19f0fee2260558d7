/*
 * Sends check-ins as plain maps to a Firebase callable function and reports the outcome as a cold
 * flow of Resource values. Each collection builds the payload, emits Loading, awaits the call and
 * parses the "insights" list. A normal run emits Loading then Success; any other exception ends
 * the run with a single Error, and no Loading is emitted if building the payload fails.
 */
package insights

import app.mood2.DateArrayUtils.Companion.formatDateTime
import app.remote2.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.data.local.entity.checkInTags
import org.lanmenia.telviren.data.remote.model.RemoteAiInsight
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await

class InsightsServiceImpl : InsightsService {
    private val functions: FirebaseFunctions = FirebaseFunctions.getInstance()

    override fun getRemoteAiInsights(checkIns: List<CheckInAndDetails>): Flow<Resource<List<RemoteAiInsight>>> = flow {

        val aiInsights = try {
            val checkInsMapped: List<Map<String, Any?>> = checkIns.map { details ->
                val moodNames = listOf(details.mood.name, details.secondMood?.name)
                val dateString = formatDateTime(details.checkIn.localCreatedAt, "EEEE, MMM d")
                val tagsMapped = details.checkInTags.map { tag ->
                    mapOf<String, Any>(
                        "name" to tag.name,
                        "type" to when (tag.type) {
                            TagTypeEnum.WHERE -> "place"
                            TagTypeEnum.WHO -> "person"
                            TagTypeEnum.WHAT -> "action"
                        }
                    )
                }
                val timeString = formatDateTime(details.checkIn.localCreatedAt, "h:mm a")

                mapOf<String, Any?>(
                    "id" to details.checkIn.id.toString(),
                    "moodNames" to moodNames,
                    "dateString" to dateString,
                    "timeString" to timeString,
                    "note" to details.checkIn.comment,
                    "tags" to tagsMapped
                )
            }

            val data = mapOf(
                "checkIns" to checkInsMapped,
                "providerName" to "OpenAI",
                "modelName" to "gpt-4o"
            )

            emit(Resource.Loading)

            val result = functions
                .getHttpsCallable("postAIInsightsRequestV1")
                .call(data)
                .await()

            // A missing or non-list "insights" value gives an empty list, but a null or non-map
            // response body throws and becomes Error.
            val remoteAiInsights = (result.data as Map<*, *>).get("insights") as? List<Map<*, *>>

            // Fields are read through unchecked casts, so a missing or mistyped title or body
            // throws and the catch emits Error; highlights come from the "checkInIdsToHighlights"
            // key.
            remoteAiInsights?.map { remoteAiInsight ->
                RemoteAiInsight(
                    title = remoteAiInsight["title"] as String,
                    body = remoteAiInsight["body"] as String,
                    associatedCheckInIds = remoteAiInsight["associatedCheckInIds"] as List<String>,
                    associatedCheckInIdsToHighlights = remoteAiInsight["checkInIdsToHighlights"] as Map<String, String>
                )
            } ?: emptyList()
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation from being emitted as an Error.
            if (e is CancellationException) throw e
            emit(Resource.Error(e.message))
            return@flow
        }

        emit(Resource.Success(aiInsights))
    }
}
