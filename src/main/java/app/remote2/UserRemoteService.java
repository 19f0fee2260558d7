package app.remote2;

import android.net.Uri;

import org.lanmenia.telviren.data.models.LoggedUser;
import org.lanmenia.telviren.data.remote.model.UserRemote;

import uc.i0_2;

public interface UserRemoteService {
	i0_2 fetchUserRemote(String uid);

	i0_2 saveUser(UserRemote user);

	i0_2 deleteUser(String uid);

	/**
	 * Unlike the i0_2 methods, uploadAvatar returns a uc.g_2 of Resource<LoggedUser>.
	 */
	uc.g_2<Resource<LoggedUser>> uploadAvatar(String uid, UserRemote user, Uri uri);
}
