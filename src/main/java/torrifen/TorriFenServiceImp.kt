/*
 * Reads all documents of the goal_notifications Firestore collection once, from the given Source,
 * and reports the outcome as a flow of Resource states. Loading is emitted first, followed by
 * either Success with the documents mapped to RemoteGoalNotificationGroup, or Error once the
 * failure is logged to Crashlytics.
 */
package torrifen

import app.remote2.Resource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.remote.model.RemoteGoalNotificationGroup

class TorriFenServiceImp : TorriFenService  {

    private val collection =
        FirebaseFirestore.getInstance().collection("goal_notifications")

    override fun getRemoteNotifGroups(
        source: Source
    ): Flow<Resource<List<RemoteGoalNotificationGroup>>> = flow {
        emit(Resource.Loading)
        val result = try {
            collection.get(source)
                .await().toObjects(RemoteGoalNotificationGroup::class.java)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the collecting coroutine stops, rather than reporting
            // the cancel as an error.
            throw e
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("Collection Name", "goal_notifications")
                recordException(e)
            }
            emit(Resource.Error(e.message))
            // Returning here ends the flow, so Success is never emitted after Error.
            return@flow
        }
        emit(Resource.Success(result))
    }
}
