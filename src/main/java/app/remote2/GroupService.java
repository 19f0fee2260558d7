package app.remote2;

import app.data.converter.Friend;

import java.io.Serializable;
import java.util.ArrayList;

import org.lanmenia.telviren.data.remote.model.GroupRemote;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public interface GroupService {
	Flow getGroup(String uid);

	Flow saveGroup(GroupRemote group);

	Flow saveGroups(ArrayList groups);

	Flow deleteGroup(String uid);

	Flow joinGroups(Friend friend, Friend other);

	/**
	 * observeMembers wraps each result in Resource; findByUid instead takes a continuation and
	 * returns Serializable.
	 */
	Flow<Resource<String>> observeMembers(String uid, String otherId, String value);

	Flow observeGroup(String uid);

	Serializable findByUid(String uid, Continuation continuation);
}
