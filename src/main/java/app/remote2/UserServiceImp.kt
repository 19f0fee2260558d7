package app.remote2

import android.content.Context
import android.net.Uri
import app.data.converter.Friend
import app.repository.UserRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.data.remote.model.UserRemote

/**
 * The user's profile in Firestore users/{uid} (name, picture path, blocks), the picture in Storage,
 * and the nudge callable.
 */
class UserServiceImp(private val context: Context) : UserRemoteService, UserRepository {

    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    val usersCollection = firestore.collection("users")
    val functions: FirebaseFunctions = FirebaseFunctions.getInstance()
    val firebaseStorage: FirebaseStorage = FirebaseStorage.getInstance()

    override fun fetchUserRemote(uid: String): Flow<Resource<UserRemote>> = flow { FindByDocumentIdContinuation(this@UserServiceImp, uid)(this) }

    override fun saveUser(user: UserRemote): Flow<Resource<Unit>> = UpdateUserAction(this, user)()

    override fun deleteUser(uid: String): Flow<Resource<Unit>> = flow {
        val result: Resource<Unit> = try {
            usersCollection.document(uid).delete().await()
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Error("Error to delete user: ${e.message}")
        }
        emit(result)
    }

    /** Uploads the picture (if any), then stores the profile and returns the user it describes. */
    override fun uploadAvatar(uid: String, user: UserRemote, uri: Uri?): Flow<Resource<LoggedUser>> =
        AddUserContinuation(uri, this, uid, user)().flatMapConcat { AddUserFlowContinuation(this, uid, user)(it) }

    fun uploadPictureAction(pictureId: String, userId: String, imageUri: Uri): Flow<Resource<Pair<String, Uri>>> =
        UploadPictureAction(pictureId, userId, this, imageUri)()

    /** Keeps the signed-in Firebase user's display name and photo in step with the profile. */
    suspend fun updateUserProfile(name: String, photoUri: Uri) {
        val request = UserProfileChangeRequest.Builder().setDisplayName(name)
            .apply { if (photoUri != Uri.EMPTY) setPhotoUri(photoUri) }.build()
        FirebaseAuth.getInstance().currentUser?.updateProfile(request)?.await()
    }

    override fun updateProfile(uuid: String, user: UserRemote, updatedPhotoUri: Uri?): Flow<Resource<LoggedUser>> =
        uploadAvatar(uuid, user, updatedPhotoUri)

    override fun observeUser(userId: String): Flow<Resource<UserRemote>> = fetchUserRemote(userId)

    /** [requesterId] blocks [friend]: the friend is kept in the requester's userBlocks. */
    override fun fetchUserAuth(requesterId: String, friend: Friend): Flow<Resource<Unit>> = flow {
        val result: Resource<Unit> = try {
            usersCollection.document(requesterId).update("userBlocks.${friend.uid}", friend.name).await()
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Error("Error to block user: ${e.message}")
        }
        emit(result)
    }

    override suspend fun syncFriends(): Boolean = true

    override fun sendNudge(friendUid: String): Flow<Resource<Unit>> = flow { NudgeContinuation(friendUid, this@UserServiceImp)(this) }

    /** [userId] blocks [friendUid], kept under the friend's name from their profile (as the block of a [Friend] is). */
    override suspend fun blockUser(friendUid: String, userId: String) {
        val name = fetchUserRemote(friendUid).last().data?.name.orEmpty()
        fetchUserAuth(userId, Friend(uid = friendUid, name = name)).last()
    }
}
