/*
 * Looks up a friend by code through the getUserCode callable function, emitting Loading, then
 * either Success with a Friend built from the response's user map or Error.
 */
package app.usercode

import app.data.converter.Friend
import app.remote2.Resource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

fun UserCodeServiceImp.findUserByCodeFlow(code: String): Flow<Resource<Friend>> = flow {
    emit(Resource.Loading)
    val friend = try {
        val result = functions
            .getHttpsCallable("getUserCode")
            .call(mapOf("code" to code))
            .await()
        val response = result.data as Map<*, *>
        val user = response["user"] as Map<*, *>
        val imagePath = if (user.containsKey("imagePath"))
            // A missing imagePath becomes an empty string, but the other fields go through
            // toString, so a missing uid or name becomes the text "null".
            user["imagePath"].toString() else ""
        Friend(uid = user["uid"].toString(),
            name = user["name"].toString(), imagePath = imagePath)
    } catch (error: Exception) {
        // Rethrows if the collector was cancelled, so cancellation is not logged as a failure.
        currentCoroutineContext().ensureActive()
        FirebaseCrashlytics.getInstance().setCustomKey("code", code)
        FirebaseCrashlytics.getInstance().recordException(error)
        null
    }
    if (friend != null) emit(Resource.Success(friend)) else emit(Resource.Error("Could not find friend"))
}
