package app.usercode

import app.data.converter.Friend
import app.data.converter.UserCode
import app.remote2.Resource
import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.data.remote.model.UserCodeRemote

/**
 * Friend codes (Firestore user_codes, one code per user, the code being the document id) and friend
 * invites (Cloud Functions getUserCode, createFriendInvite, claimFriendInvite).
 */
interface UserCodeService {
    fun watchUserCode(code: String): Flow<UserCodeRemote?>

    fun watchUser(uid: String): Flow<UserCodeRemote?>

    suspend fun claimFriendInvite(inviteToken: String, friendUid: String, groupId: String): Result<Unit>

    /** Replaces the user's code with a new one. */
    fun changeFriendCode(loggedUser: LoggedUser): Flow<Resource<UserCode>>

    /** The user the code belongs to, or null. */
    suspend fun getUserCode(code: String): Friend?

    /** A new invite token of the signed-in user, or null. */
    suspend fun createFriendInvite(): String?

    /** The code of a user who already has one; an Error when there is none. */
    fun saveAnonymousUser(uuid: String): Flow<Resource<UserCode>>

    /** Writes the user's profile to users/{uid} and gives the user a new code. */
    fun saveAuthUser(user: LoggedUser): Flow<Resource<UserCode>>

    suspend fun fetchFriend(friendId: String?): Resource<Friend?>

    /** Gives the signed-in user a new code and returns it. */
    suspend fun updateUserCode(): Resource<String?>

    /** The friend the invite's code names. */
    suspend fun claimFriendInviteToken(token: String?, displayName: String?, userCode: String?): Result<Friend?>

    fun observeInviteToken(code: String): Flow<Resource<Friend>>

    fun observeUserCode(loggedUser: LoggedUser): Flow<Resource<String?>>
}
