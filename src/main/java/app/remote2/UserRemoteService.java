package app.remote2;

import android.net.Uri;

import org.lanmenia.telviren.data.models.LoggedUser;
import org.lanmenia.telviren.data.remote.model.UserRemote;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

public interface UserRemoteService {
	Flow<Resource<UserRemote>> fetchUserRemote(String uid);

	Flow<Resource<Unit>> saveUser(UserRemote user);

	Flow<Resource<Unit>> deleteUser(String uid);

	/**
	 * Unlike the flow { } methods, uploadAvatar returns a flatMapConcat Flow of Resource<LoggedUser>.
	 */
	Flow<Resource<LoggedUser>> uploadAvatar(String uid, UserRemote user, Uri uri);
}
