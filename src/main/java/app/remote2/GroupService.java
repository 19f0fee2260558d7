/*
 * Remote group operations: seven of the eight return a Flow of Resource wrapping the result or
 * Unit, while loadMembers is suspend-style, taking a Continuation and returning Object in place of
 * the member list.
 */
package app.remote2;

import app.data.converter.Friend;

import java.util.List;

import org.lanmenia.telviren.data.remote.model.GroupRemote;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public interface GroupService {
	Flow<Resource<GroupRemote>> getGroup(String uid);

	Flow<Resource<Unit>> saveGroup(GroupRemote group);

	Flow<Resource<Unit>> saveGroups(List<GroupRemote> groups);

	Flow<Resource<Unit>> deleteGroup(String uid);

	Flow<Resource<String>> joinGroups(Friend friend, Friend other);

	Flow<Resource<String>> observeMembers(String uid, String otherId, String value);

	Flow<Resource<List<GroupRemote>>> observeGroup(String uid);

	Object loadMembers(String uid, Continuation<? super List<GroupRemote>> continuation);
}
