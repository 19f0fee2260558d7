package app.friends.data

import app.data.converter.Friend
import app.data.converter.UserCode
import app.groups.GroupRepository
import app.remote2.Resource
import app.usercode.UserCodeService
import auth.user.AuthUserService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import org.lanmenia.telviren.data.models.LoggedUser

/**
 * Satisfies UserCodeRepository by passing the code calls to the UserCodeService. Adding a friend
 * by code also makes the friendship group (GroupRepository) and, with an invite token, claims the
 * invite so that both sides are friends at once.
 */
internal class ForwardingRepository(
    private val repository: UserCodeService,
    private val groupRepository: GroupRepository,
    private val authUserService: AuthUserService,
) : UserCodeRepository {
    override suspend fun updateUserCode(): Resource<String> {
        return repository.updateUserCode().let { if (it is Resource.Success && it.data != null) Resource.Success(it.data!!) else Resource.Error(it.message) }
    }

    override suspend fun changeUserCode(): Resource<String> = updateUserCode()

    override suspend fun claimFriendInviteToken(token: String, friendUid: String, groupId: String): Boolean {
        return repository.claimFriendInvite(token, friendUid, groupId).isSuccess
    }

    override suspend fun createFriendInvite(): String? = repository.createFriendInvite()

    override fun observeInviteToken(code: String): Flow<Resource<Friend>> {
        return repository.observeInviteToken(code)
    }

    override fun observeUserCode(loggedUser: LoggedUser): Flow<Resource<UserCode>> {
        return repository.changeFriendCode(loggedUser)
    }

    /**
     * Emits Loading, then the new friendship's group id, or an Error when the code is empty or
     * unknown, is the user's own, or names someone who is already a friend (or asked).
     */
    override fun addFriendByCode(code: String, inviteToken: String?): Flow<Resource<String>> = flow {
        emit(Resource.Loading)
        val me = authUserService.getAuthUser().first()
        val myUid = me?.uuid
        if (myUid.isNullOrEmpty()) {
            emit(Resource.Error("Not signed in"))
            return@flow
        }
        val friend = code.trim().takeIf { it.isNotEmpty() }?.let { repository.getUserCode(it) }
        if (friend == null || friend.uid.isEmpty()) {
            emit(Resource.Error("Could not find friend"))
            return@flow
        }
        if (friend.uid == myUid) {
            emit(Resource.Error("This is your own code"))
            return@flow
        }
        if (groupRepository.fetchOwnFriends(myUid).any { it.uid == friend.uid }) {
            emit(Resource.Error("Already friends"))
            return@flow
        }
        val owner = Friend(uid = myUid, name = me.displayName.orEmpty(), imagePath = me.photoUrl.orEmpty())
        val created = groupRepository.observeFriendship(owner, friend).last()
        if (created !is Resource.Success) {
            emit(Resource.Error(created.message))
            return@flow
        }
        if (!inviteToken.isNullOrEmpty()) claimFriendInviteToken(inviteToken, friend.uid, created.data)
        emit(created)
    }
}
