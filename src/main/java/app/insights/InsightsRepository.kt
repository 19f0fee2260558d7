package app.insights

import app.data.dao.AiInsightDao
import app.remote2.Resource
import com.google.firebase.functions.FirebaseFunctions
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight

/** The AI insights of a week of check-ins (the AI week in review). */
interface InsightsRepository {
    fun getInsights(checkIns: List<CheckInAndDetails>, startOfWeek: LocalDate): Flow<Resource<List<AiInsight>>>
}

/**
 * Asks the postAIInsightsRequestV1 callable for the week's insights once and keeps them in the
 * ai_insights table (keyed by the week's first day and its 7-day interval); each insight gets the
 * week's check-ins it points at.
 */
class InsightsRepositoryImp(private val aiInsightDao: AiInsightDao) : InsightsRepository {

    override fun getInsights(checkIns: List<CheckInAndDetails>, startOfWeek: LocalDate): Flow<Resource<List<AiInsight>>> = flow {
        emit(Resource.Loading)
        if (checkIns.isEmpty()) {
            emit(Resource.Success(emptyList()))
            return@flow
        }
        val ids = checkIns.map { it.id.toString() }.toSet()
        var insights = stored(startOfWeek)
        // Insights made before a check-in of the week was deleted are asked for again.
        if (insights.isEmpty() || insights.any { !ids.containsAll(it.associatedCheckInIds) }) {
            insights = request(checkIns, startOfWeek)
            aiInsightDao.insertAll(insights)
            insights = stored(startOfWeek)
        }
        emit(Resource.Success(insights.map { insight ->
            insight.copy(associatedCheckIns = checkIns.filter { it.id.toString() in insight.associatedCheckInIds })
        }))
    }.catch { emit(Resource.Error(it.message ?: "")) }

    @Suppress("UNCHECKED_CAST")
    private suspend fun stored(startOfWeek: LocalDate): List<AiInsight> =
        aiInsightDao.generateInsight(startOfWeek.toEpochDay(), INTERVAL) as List<AiInsight>

    private suspend fun request(checkIns: List<CheckInAndDetails>, startOfWeek: LocalDate): List<AiInsight> {
        val body = mapOf(
            "startDate" to startOfWeek.toString(),
            "checkIns" to checkIns.map { c ->
                mapOf(
                    "id" to c.id.toString(),
                    "moodNames" to c.listMoods.map { it.name },
                    "tags" to c.selectedTags.map { it.name },
                    "note" to c.checkIn.comment.takeIf { it.isNotBlank() },
                    "dateString" to c.checkIn.localCreatedAt.toLocalDate().toString(),
                    "timeString" to c.checkIn.localCreatedAt.toLocalTime().withNano(0).toString(),
                )
            },
        )
        val result = FirebaseFunctions.getInstance().getHttpsCallable("postAIInsightsRequestV1").call(body).await()
        val list = (result.data as Map<*, *>)["insights"] as List<*>
        return list.filterIsInstance<Map<*, *>>().map { m ->
            AiInsight(
                title = m["title"]?.toString().orEmpty(),
                body = m["body"]?.toString().orEmpty(),
                associatedCheckInIds = (m["associatedCheckInIds"] as? List<*>).orEmpty().map { it.toString() },
                associatedCheckInIdsToHighlights = (m["checkInIdsToHighlights"] as? Map<*, *>).orEmpty()
                    .entries.associate { it.key.toString() to it.value.toString() },
                startDate = startOfWeek,
                interval = INTERVAL,
            )
        }
    }

    private companion object {
        const val INTERVAL = 7
    }
}
