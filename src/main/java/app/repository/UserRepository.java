package app.repository;

import android.net.Uri;
import app.data.converter.Friend;
import app.remote2.Resource;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import org.lanmenia.telviren.data.models.LoggedUser;
import org.lanmenia.telviren.data.remote.model.UserRemote;
import org.lanmenia.telviren.screens.home.friends.home.OpenNudgeDialogCoroutine;

/**
 * updateProfile and fetchUserAuth emit Resource states as a Flow; syncFriends suspends and returns
 * its result directly.
 */
public interface UserRepository {
    Flow<Resource<LoggedUser>> updateProfile(String userId, UserRemote me, Uri photoUri);

    uc.i0_2 observeUser(String userId);

    Flow<Resource<Unit>> fetchUserAuth(String requesterId, Friend friend);

    Object syncFriends(OpenNudgeDialogCoroutine continuation);
}
