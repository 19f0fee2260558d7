/*
 * Merges a list of groups into their Firestore documents in a single batch and reports through a
 * cold flow: Loading first, then Success, or Error after the group count, document ids and member
 * lists are sent to Crashlytics.
 */
package app.remote2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.remote.model.GroupRemote

class UpdateGroupsSuspend(private val service: GroupServiceImp, private val groups: ArrayList<GroupRemote>) {

    suspend operator fun invoke() = flow<Resource<Unit>> {
        emit(Resource.Loading)
        try {
            // The batch commits all the sets together, so if one fails, none of the groups are
            // written.
            service.firestore.runBatch { batch -> groups.forEach { batch.set(service.groupsCollection.document(it.documentId), it, SetOptions.merge()) } }.await()
            emit(Resource.Success(Unit))
        } catch (e: Exception) {
            val msg = "Error to update group: ${e.message}"
            val ex = IllegalStateException(msg)
            FirebaseCrashlytics.getInstance().run {
                recordException(ex)
                setCustomKey("groupSize", groups.size.toString())
                setCustomKey("documentIds", groups.joinToString { it.documentId })
                setCustomKey("memberIds", groups.joinToString { it.memberIds.toString() })
            }
            emit(Resource.Error(msg))
        }
    }

}
