/*
 * Creates a two-member group document in Firestore for an owner and a friend. It reports progress
 * as a cold Flow of Resource values: Loading first, then either Success carrying the new document
 * id or Error with the exception text.
 */
package app.remote2

import app.data.converter.Friend
import com.google.firebase.Timestamp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.remote.model.GroupMembershipRemote
import org.lanmenia.telviren.data.remote.model.GroupRemote
import java.util.Date

fun GroupServiceImp.addGroupSuspend(owner: Friend, friend: Friend): Flow<Resource<String>> = flow {
    emit(Resource.Loading)
    val id = try {
        val memberIds = listOf(owner.uid, friend.uid)
        // Each member gets a membership entry keyed by uid. Only the owner's entry has the boolean
        // set to true, and both start at 0 with current timestamps.
        val membership = mapOf(
            Pair(
                owner.uid, GroupMembershipRemote(
                    owner.uid,
                    owner.name,
                    owner.imagePath,
                    true,
                    0,
                    Timestamp(Date()),
                    Timestamp(Date())
                )
            ),
            Pair(
                friend.uid, GroupMembershipRemote(
                    friend.uid,
                    friend.name,
                    friend.imagePath,
                    false,
                    0,
                    Timestamp(Date()),
                    Timestamp(Date())
                )
            )
        )

        val record = GroupRemote(
            "",
            "",
            memberIds,
            membership,
            null,
            Timestamp(Date()),
            Timestamp(Date())
        )

        val create = groupsCollection.add(record)

        // add lets Firestore generate the document id. await suspends until the write completes
        // and rethrows any failure into the catch below.
        val created = create.await()
        created.id
    } catch (e: Exception) {
        emit(Resource.Error("Error when adding friend: $e"))
        // Returning here keeps Success from being emitted after an Error.
        return@flow
    }
    emit(Resource.Success(id))
}
