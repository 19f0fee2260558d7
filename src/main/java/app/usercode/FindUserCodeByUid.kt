/*
 * Queries the user_codes collection for a document whose uid matches, emitting Loading and then a
 * single Success or Error. Source.DEFAULT reads from the server and falls back to the local cache
 * when offline.
 */
package app.usercode

import app.remote2.Resource
import app.data.converter.UserCode
import app.mood2.toUserCodeEntity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.remote.model.UserCodeRemote

fun UserCodeServiceImp.findUserCodeByUid(uid: String): Flow<Resource<UserCode>> = flow {
    emit(Resource.Loading)
    val result: Resource<UserCode> = try {
        val queryTask = firestore.collection("user_codes")
                .whereEqualTo("uid", uid)
                .get(Source.DEFAULT)
        val snapshot: QuerySnapshot = queryTask.await()
        if (!snapshot.isEmpty) {
            // If several documents share the uid, only the first one in the snapshot is used.
            val item = snapshot.first().toObject(UserCodeRemote::class.java)
            Resource.Success(item.toUserCodeEntity())
        } else {
            Resource.Error("The user does not have an associated code")
        }
    } catch (error: Exception) {
        // Cancellation is rethrown before logging, and other errors are tagged with the uid in
        // Crashlytics and reported with the exception text.
        currentCoroutineContext().ensureActive()
        FirebaseCrashlytics.getInstance().setCustomKey("uid", uid)
        FirebaseCrashlytics.getInstance().recordException(error)
        Resource.Error("UserCode does not exists: $error")
    }
    emit(result)
}
