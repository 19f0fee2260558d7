/*
 * Merges one group into its Firestore document and reports the result through a cold flow, so
 * nothing is written until it is collected: Success once the write completes, or Error after a
 * wrapped exception and the group's ids go to Crashlytics.
 */
package app.remote2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.remote.model.GroupRemote

class UpdateGroupSuspend(private val service: GroupServiceImp, private val remote: GroupRemote) {

    suspend operator fun invoke() = flow<Resource<Unit>> {
        try {
            service.groupsCollection
                .document(remote.documentId)
                .set(remote, SetOptions.merge())
                .await()
            emit(Resource.Success(Unit))
        } catch (e: Exception) {
            val msg = "Error to update group: ${e.message}"
            val ex = IllegalStateException(msg)
            FirebaseCrashlytics.getInstance().run {
                recordException(ex)
                setCustomKey("documentId", remote.documentId)
                setCustomKey("memberIds", remote.memberIds.toString())
            }
            emit(Resource.Error(msg))
        }
    }

}
