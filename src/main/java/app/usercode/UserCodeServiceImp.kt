/*
 * Manages short shareable user codes and friend invites, backed by the Firestore `user_codes` and
 * `users` collections and by callable Cloud Functions. Code lookups and invite calls go through
 * the callable functions. Code creation writes a random six-character document straight to
 * Firestore. Code rotation (`changeFriendCode`, reused by `updateUserCode`) runs in a fixed order:
 * delete the user's codes, look again for a code, then either rename the code it finds or create a
 * new one. Every path that produces or clears a code also records its id through
 * `store.setLastAcceptedLink`.
 */
package app.usercode

import app.data.converter.Friend
import app.data.converter.UserCode
import app.datastore.DataStoreManagerImpl
import app.mood2.toUserCodeEntity
import app.remote2.Resource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Source
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.data.remote.model.UserCodeRemote
import org.lanmenia.telviren.data.remote.model.UserRemote

class UserCodeServiceImp(private val store: DataStoreManagerImpl) : UserCodeService {

    val firestore = FirebaseFirestore.getInstance()
    val functions = FirebaseFunctions.getInstance()

    /**
     * Runs a single `get` rather than a snapshot listener, so the flow emits once and completes.
     * It emits null when no document has this `code` field, and otherwise emits only the first
     * match.
     */
    override fun watchUserCode(code: String): Flow<UserCodeRemote?> = flow {
        firestore.collection("user_codes").whereEqualTo("code", code)
                .get(Source.DEFAULT)
                .await()?.let { query: QuerySnapshot ->
                    if (query.isEmpty){
                        emit(null)
                    } else {
                        emit(query.first().toObject(UserCodeRemote::class.java))
                    }
                }
    }

    override suspend fun claimFriendInvite(inviteToken: String, friendUid: String, groupId: String): Result<Unit> {
        return try {
            val args = mapOf(
                    "inviteToken" to inviteToken,
                    "friendUid" to friendUid,
                    "groupId" to groupId)
            val result = functions.getHttpsCallable("claimFriendInvite")
                    .call(args).await()

            // Only a response map whose `success` entry is the Boolean true counts as success. A
            // missing map, a missing key or any other value all fail with the same message used
            // for exceptions.
            val res = result.data as? Map<*, *>
            val success = res?.get("success") == true
            if (success){
                Result.success(Unit)
            } else {
                Result.failure(Exception("Error claiming invite token"))
            }
        } catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(Exception("Error claiming invite token"))
        }
    }

    override fun watchUser(uid: String): Flow<UserCodeRemote?> = flow {
        firestore.collection("user_codes")
                .whereEqualTo("uid", uid)
                .get(Source.DEFAULT)
                .await()?.let { query:  QuerySnapshot ->
                    if (query.isEmpty){
                        emit(null)
                    } else {
                        emit(query.first().toObject(UserCodeRemote::class.java))
                    }
                }
    }

    /**
     * Emits Loading, then one Success or Error. The whole body runs on `Dispatchers.IO` because of
     * the trailing `flowOn`.
     */
    override fun changeFriendCode(loggedUser: LoggedUser): Flow<Resource<UserCode>> = flow<Resource<UserCode>> {
        try {
            this.emit(Resource.Loading)
            deleteUserCodes(loggedUser)

            // This runs after `deleteUserCodes`, which swallows its own errors. A code is
            // therefore normally found here only when deleting it failed, and in that case the
            // surviving code is reused rather than replaced.
            val existingCode = fetchUserCode(loggedUser.uuid ?: "")

            if (existingCode != null && existingCode.uid.isNotEmpty()) {
                // A blank or null display name keeps the name already stored on the code. For
                // example, a `displayName` of "" with a stored name "Ana" writes "Ana" back to
                // both documents.
                val name = if ((loggedUser.displayName ?: "").isEmpty()){
                    existingCode.name
                } else {
                    loggedUser.displayName ?: ""
                }
                firestore.collection("user_codes").document(existingCode.id).update("name", name).await()
                firestore.collection("users").document(loggedUser.uuid ?: "").update("name", name).await()
                store.setLastAcceptedLink(existingCode.id)
                emit(Resource.Success(existingCode))

            } else {
                // The profile may not exist, in which case `remoteUser` is null and
                // `createUserCode` falls back to empty name and image strings.
                val remoteUser = firestore.collection("users")
                        .document(loggedUser.uuid ?: "")
                        .get(Source.DEFAULT).await()
                        .toObject(UserRemote::class.java)

               val newCode =  createUserCode(loggedUser.uuid ?: "", remoteUser,20)
                store.setLastAcceptedLink(newCode.id)
                emit(Resource.Success(newCode.toUserCodeEntity()))
                return@flow
            }

        } catch (e: Exception){
            // `ensureActive` rethrows if the collector was cancelled, so a cancellation is neither
            // reported to Crashlytics nor turned into an Error emission.
            currentCoroutineContext().ensureActive()
            FirebaseCrashlytics.getInstance().recordException(e)
            emit(Resource.Error("The code is already used"))
        }

    }.flowOn(Dispatchers.IO)

    override suspend fun getUserCode(code: String) : Friend? {
        return try {
            val args = mapOf("code" to code)
            val result = functions.getHttpsCallable("getUserCode")
                    .call(args).await()

            // These unchecked casts throw when the response lacks a `user` map. The catch below
            // turns that, like any call failure, into null. An absent `imagePath` key becomes "".
            val res = result.data as Map<*, *>
            val user = res["user"] as Map<*, *>
            Friend(
                    uid = user["uid"].toString(),
                    name = user["name"].toString(),
                    imagePath =  if (user.containsKey("imagePath")) user["imagePath"].toString() else ""
            )
        } catch (e: Exception){
            null
        }
    }

    override suspend fun createFriendInvite(): String? {
        return try {
            val result = functions.getHttpsCallable("createFriendInvite")
                    .call().await()

            // A missing or non-map response, or one without `inviteToken`, yields null rather than
            // an exception.
            val res = result.data as? Map<*, *>
            res?.get("inviteToken")?.toString()
        } catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    override fun saveAnonymousUser(uuid: String): Flow<Resource<UserCode>> = findUserCodeByUid(uuid)

    override fun saveAuthUser(user: LoggedUser): Flow<Resource<UserCode>> = flow<Resource<UserCode>> {
        emit(Resource.Loading)
        try {
            val uid = user.uuid ?: throw IllegalArgumentException("The user has no uid")
            val remote = UserRemote(documentId = uid, name = user.displayName ?: "", imagePath = user.photoUrl ?: "")
            // A merge write updates only the fields in `remote` and leaves other fields of an
            // existing profile untouched.
            firestore.collection("users").document(uid).set(remote, SetOptions.merge()).await()
            // Unlike `changeFriendCode`, this adds a code without deleting the user's earlier
            // ones.
            val code = createUserCode(uid, remote, 20)
            store.setLastAcceptedLink(code.id)
            emit(Resource.Success(code.toUserCodeEntity()))
        } catch (e: Exception) {
            currentCoroutineContext().ensureActive()
            FirebaseCrashlytics.getInstance().recordException(e)
            emit(Resource.Error("Could not create the user code: ${e.message}"))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun fetchFriend(friendId: String?): Resource<Friend?> {
        // A null id and a failed lookup both yield the same Error.
        val friend = friendId?.let { getUserCode(it) } ?: return Resource.Error("Could not find friend")
        return Resource.Success(friend)
    }

    override suspend fun updateUserCode(): Resource<String?> {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return Resource.Error("Not signed in")
        val user = firestore.collection("users").document(uid).get(Source.DEFAULT).await().toObject(UserRemote::class.java)
        // Runs the full rotation flow to completion and keeps only its last emission, which is
        // Success or Error after the initial Loading.
        val result = changeFriendCode(LoggedUser(uid, user?.name, user?.imagePath)).lastOrNull()
        // On failure it still reports success if some code document for the uid exists, for
        // example when rotation failed partway after the old code survived.
        return when (result) {
            is Resource.Success -> Resource.Success(result.data.id)
            else -> fetchUserCode(uid)?.let { Resource.Success(it.id) } ?: Resource.Error(result?.message)
        }
    }

    override suspend fun claimFriendInviteToken(token: String?, displayName: String?, userCode: String?): Result<Friend?> {
        if (token.isNullOrEmpty()) return Result.failure(Exception("Error claiming invite token"))
        // A non-empty token only gates the lookup. The result is a success wrapping null when
        // `userCode` is null or the lookup fails.
        return Result.success(userCode?.let { getUserCode(it) })
    }

    override fun observeInviteToken(code: String): Flow<Resource<Friend>> = findUserByCodeFlow(code)

    /**
     * Inherits `watchUser`'s single emission, so this does not follow later changes to the code.
     */
    override fun observeUserCode(loggedUser: LoggedUser): Flow<Resource<String?>> =
        watchUser(loggedUser.uuid ?: "").map { code ->
            if (code != null) Resource.Success(code.id) else Resource.Error("The user does not have an associated code")
        }

    // Private
    /**
     * Creates a user code, retrying with a new random code on failure
     * until [maxAttempts] retries are used up.
     */
    private suspend fun createUserCode(
            uid: String, user: UserRemote?, maxAttempts: Int): UserCodeRemote {
        var attempts = 0
        val baseUserCode = UserCodeRemote(
                id = "",
                uid = uid,
                name = user?.name ?: "",
                imagePath = user?.imagePath ?: ""
        )

        // `attempts` starts at 0 and the loop runs while `attempts` is at most `maxAttempts`. With
        // 20 that allows up to 21 writes. Only a thrown exception from the write counts as an
        // attempt.
        while (attempts <= maxAttempts){
            val code = generateCode()
            try {
                // The generated code doubles as the document id, so lookups by id and by code
                // refer to the same value.
                val newDoc = baseUserCode.copy(id = code)
                firestore.collection("user_codes").document(code).set(newDoc).await()
                return newDoc
            } catch (e: Exception){
                attempts++
            }
        }
        throw Exception("Too many attempts to create generate a userCode")
    }

    /**
     * Deletes every code document owned by the uid, one awaited delete at a time. Failures are
     * logged with the uid as a custom key and are not rethrown, so the caller carries on.
     */
    private suspend fun deleteUserCodes(loggedUser: LoggedUser){
        try {
            val result = firestore.collection("user_codes")
                    .whereEqualTo("uid", loggedUser.uuid)
                    .get(Source.DEFAULT).await()
            // Returning early here skips clearing the stored link when there was nothing to
            // delete.
            if (result.isEmpty){
                return
            }

            result.forEach {
                val ref = firestore.collection("user_codes")
                        .document(it.id)
                ref.delete().await()
            }

            store.setLastAcceptedLink("")
        } catch (e: Exception){
            val crash = FirebaseCrashlytics.getInstance()
            crash.setCustomKey("user", loggedUser.uuid.toString())
            crash.recordException(e)
        }
    }

    /**
     * Returns the first code for the uid mapped to the local entity. Returns null both when none
     * exists and when the query fails, so callers cannot tell these cases apart.
     */
    private suspend fun fetchUserCode(uid: String): UserCode?{
        try {
            val snapshot = firestore.collection("user_codes")
                    .whereEqualTo("uid", uid)
                    .get(Source.DEFAULT).await()
            if (!snapshot.isEmpty){
                val userCodeRemote = snapshot.first().toObject(UserCodeRemote::class.java)
                return userCodeRemote.toUserCodeEntity()
            }
        } catch (e: Exception){
            FirebaseCrashlytics.getInstance().setCustomKey("uid", uid)
            FirebaseCrashlytics.getInstance().recordException(e)
            return null
        }
        return null
    }

    private fun generateCode(): String {
        val rnd = SecureRandom()

        // The 30-symbol alphabet leaves out 0, 1, i, l, o and u. Six draws give 30^6 = 729,000,000
        // possible codes, and these are uppercased after joining.
        val codeList: List<Char> = "23456789abcdefghjkmnpqrstvwxyz".toList()
        val finalCode =  (0 until 6).map { codeList[rnd.nextInt(codeList.size)] }
            .joinToString("")
            .uppercase()

        return finalCode
    }
}
