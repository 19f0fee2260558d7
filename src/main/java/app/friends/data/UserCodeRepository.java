/*
 * Declares the contract for user codes and friend invites. Methods that take a Continuation return
 * either their value or a suspension marker. The observe and add methods instead return Flows of
 * Resource values.
 */
package app.friends.data;

import kotlin.coroutines.Continuation;

import app.data.converter.Friend;
import app.data.converter.UserCode;

import app.remote2.Resource;

import org.lanmenia.telviren.data.models.LoggedUser;

import kotlinx.coroutines.flow.Flow;

public interface UserCodeRepository {
    Flow<Resource<Friend>> observeInviteToken(String token);

    /**
     * Completes with a Boolean; ClaimFriendInviteTokenContinuation calls this method again when it
     * resumes.
     */
    Object claimFriendInviteToken(String token, String friendUid, String groupId, Continuation<? super Boolean> continuation);

    Object updateUserCode(Continuation<? super Resource<String>> continuation);

    Object createFriendInvite(Continuation<? super String> continuation);

    Flow<Resource<String>> addFriendByCode(String code, String inviteToken);

    Flow<Resource<UserCode>> observeUserCode(LoggedUser loggedUser);

    Object changeUserCode(Continuation<? super Resource<String>> continuation);
}
