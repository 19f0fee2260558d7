package insights

import app.remote2.Resource
import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.remote.model.RemoteAiInsight

/** Asks the backend for the AI insights of a list of check-ins (InsightsServiceImpl). */
interface InsightsService {
    fun getRemoteAiInsights(checkIns: List<CheckInAndDetails>): Flow<Resource<List<RemoteAiInsight>>>
}
