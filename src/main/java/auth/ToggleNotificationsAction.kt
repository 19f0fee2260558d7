/*
 * Sets whether the signed-in user blocks "friend_activity" notifications and streams the save's
 * Resource states to the caller. After the first LOADING it returns silently if there is no uid or
 * no stored user, so LOADING is then the last state seen.
 */
package auth

import app.remote2.Resource
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ToggleNotificationsAction(private val repository: AuthRepositoryImp,private val enabled: Boolean) {
    suspend operator fun  invoke(collector: FlowCollector<Resource<Unit>>) {
        collector.emit(Resource.Loading.LOADING)
        val uid = FirebaseAuth.getInstance().uid ?: return

        val user = repository.authDataSource.getUser(uid) ?: return

        // Blocked notification types of the user
        val current = user.notifBlocks

        // Enabling removes the block, disabling adds it once
        val updated: List<String> = if (enabled) {
            // For example, ["friend_activity", "x"] becomes ["x"], while disabling turns ["x"]
            // into ["x", "friend_activity"].
            current.filterNot { it == "friend_activity" }
        } else {
            (current + listOf("friend_activity")).distinct()
        }
        val newUser= user.copy(notifBlocks = updated)

        // Forwards every state the update flow emits, so this call ends only when that flow
        // completes.
        collector.emitAll(repository.authDataSource.updateUser(newUser))

    }
}
