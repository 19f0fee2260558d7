package app.insights

import app.data.dao.AiInsightDao
import app.remote2.Resource
import insights.InsightsService
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight

/** The AI insights of a week of check-ins (the AI week in review). */
interface InsightsRepository {
    fun getInsights(checkIns: List<CheckInAndDetails>, startOfWeek: LocalDate): Flow<Resource<List<AiInsight>>>
}

/**
 * Asks the back end (InsightsService) for the week's insights once and keeps them in the
 * ai_insights table (keyed by the week's first day and its 7-day interval); each insight gets the
 * week's check-ins it points at.
 */
class InsightsRepositoryImp(
    private val aiInsightDao: AiInsightDao,
    private val insightsService: InsightsService,
) : InsightsRepository {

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
        aiInsightDao.getByStartDateAndInterval(startOfWeek.toEpochDay(), INTERVAL) as List<AiInsight>

    private suspend fun request(checkIns: List<CheckInAndDetails>, startOfWeek: LocalDate): List<AiInsight> {
        val result = insightsService.getRemoteAiInsights(checkIns).last()
        if (result is Resource.Error) throw IllegalStateException(result.message)
        return (result as Resource.Success).data.map { remote ->
            AiInsight(
                title = remote.title,
                body = remote.body,
                associatedCheckInIds = remote.associatedCheckInIds,
                associatedCheckInIdsToHighlights = remote.associatedCheckInIdsToHighlights,
                startDate = startOfWeek,
                interval = INTERVAL,
            )
        }
    }

    private companion object {
        const val INTERVAL = 7
    }
}
