package goal

import com.google.firebase.firestore.Source as DataSource
import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.models.GoalNotification

/**
 * The notifications of each goal, keyed by goal item id.
 */
interface GoalRepository {
    fun getGroupedNotifications(source: DataSource): Flow<Map<String, List<GoalNotification>>>
}
