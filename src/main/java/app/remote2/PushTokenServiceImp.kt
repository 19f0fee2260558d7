package app.remote2

import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The friends session of this device: users/{uid}/sessions/{device key} holds the device's push
 * token (when Firebase Messaging can give one) so that friends' activity can reach it; ending the
 * session removes the entry.
 */
class PushTokenServiceImp : RemoteAuthService {
    private val usersCollection = FirebaseFirestore.getInstance().collection("users")

    override fun createSession(userId: String, token: String): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading)
        val result: Resource<Unit> = try {
            require(userId.isNotEmpty()) { "userId must not be empty" }
            // Without a network the token never comes; the session is kept without one.
            val pushToken = withTimeoutOrNull(TOKEN_TIMEOUT_MS) { runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull() }
            usersCollection.document(userId).collection("sessions").document(token.ifEmpty { "device" })
                .set(mapOf("pushToken" to pushToken.orEmpty(), "updatedAt" to Timestamp.now()), SetOptions.merge())
                .await()
            Resource.Success(Unit)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().apply { setCustomKey("userId", userId) }.recordException(e)
            Resource.Error("Error creating the session: ${e.message}")
        }
        // Emitted outside the try, so a collector that stops early is not taken for a failure.
        emit(result)
    }

    override suspend fun refreshSession(userId: String, token: String) {
        if (userId.isEmpty()) return
        try {
            usersCollection.document(userId).collection("sessions").document(token.ifEmpty { "device" }).delete().await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private companion object {
        const val TOKEN_TIMEOUT_MS = 1500L
    }
}
