/*
 * Streams every group whose memberIds array contains the uid, passing live snapshot updates
 * through FriendsListListener into the flow.
 */
package app.remote2

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.lanmenia.telviren.data.remote.model.GroupRemote

fun GroupServiceImp.findByUidFlowSuspend(uid: String): Flow<Resource<List<GroupRemote>>> = callbackFlow {
    val snapshotListener = groupsCollection
        .whereArrayContains("memberIds", uid)
        .addSnapshotListener(FriendsListListener(this, uid))
    // Removing the listener when collection stops ends the Firestore updates.
    awaitClose { snapshotListener.remove() }
}
