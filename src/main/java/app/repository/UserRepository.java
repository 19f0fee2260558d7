/*
 * Declares user and friend operations. Profile updates, user observation, auth fetches and nudges
 * return Flows of Resource wrappers, while syncFriends and blockUser are suspend functions.
 */
package app.repository;

import android.net.Uri;
import app.data.converter.Friend;
import app.remote2.Resource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import org.lanmenia.telviren.data.models.LoggedUser;
import org.lanmenia.telviren.data.remote.model.UserRemote;

public interface UserRepository {
    /**
     * Takes an Android Uri for the new photo alongside the remote user model.
     */
    Flow<Resource<LoggedUser>> updateProfile(String uuid, UserRemote user, Uri updatedPhotoUri);

    Flow<Resource<UserRemote>> observeUser(String userId);

    Flow<Resource<Unit>> fetchUserAuth(String requesterId, Friend friend);

    Object syncFriends(Continuation<? super Boolean> continuation);

    Flow<Resource<Unit>> sendNudge(String friendUid);

    Object blockUser(String friendUid, String userId, Continuation<? super Unit> continuation);
}
