package app.friends.data;

import suspending.ContinuationImpl;
import suspending.SuspendLambda;

import app.data.converter.Friend;

import app.remote2.Resource;

import org.lanmenia.telviren.data.models.LoggedUser;
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeNotificationsLambda;

import flows.Flow;

/**
 * Repository for friend invite tokens and the user's code.
 */
public interface UserCodeRepository {
    Flow<Resource<Friend>> observeInviteToken(String token);

    /**
     * Suspending call: the continuation comes last, and the Object result may be the suspension
     * marker instead of a value.
     */
    Object claimFriendInviteToken(String token, String firstValue, String secondValue, ContinuationImpl continuation);

    Object updateUserCode(SuspendLambda suspendLambda);

    Object submitFriendInvite(String inviteCode, FriendHomeNotificationsLambda friendHomeNotificationsLambdaInvoke);

    Flow observeUserCode(LoggedUser loggedUser);
}
