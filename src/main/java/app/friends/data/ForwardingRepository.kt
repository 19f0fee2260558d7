package app.friends.data

import app.data.converter.Friend
import app.remote2.Resource
import app.usercode.UserCodeService
import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.models.LoggedUser

/**
 * Satisfies UserCodeRepository by passing every call unchanged to the UserCodeService. No caching,
 * mapping or error handling is added, so results and failures are exactly the service's own.
 */
internal class ForwardingRepository(
    private val repository: UserCodeService,
) : UserCodeRepository {
    override suspend fun fetchFriend(friendId: String?) : Resource<Friend?> {
        return repository.fetchFriend(friendId)
    }

    override suspend fun updateUserCode(): Resource<String?> {
        return repository.updateUserCode()
    }

    override suspend fun claimFriendInviteToken(token: String?, displayName: String?, userCode: String?): Result<Friend?> {
        return repository.claimFriendInviteToken(token, displayName, userCode)
    }

    override fun observeInviteToken(code: String): Flow<Resource<Friend>> {
        return repository.observeInviteToken(code)
    }

    override fun observeUserCode(loggedUser: LoggedUser): Flow<Resource<String?>> {
        return repository.observeUserCode(loggedUser)
    }
}
