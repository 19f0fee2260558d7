package torrifen

import app.remote2.Resource
import com.google.firebase.firestore.Source
import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.remote.model.RemoteGoalNotificationGroup

/**
 * The goal notification groups stored remotely, one per goal item, read from the given source.
 */
interface TorriFenService {
    fun getRemoteNotifGroups(source: Source): Flow<Resource<List<RemoteGoalNotificationGroup>>>
}
