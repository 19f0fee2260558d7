package app.remote2;

import app.data.converter.Friend;

import java.io.Serializable;
import java.util.ArrayList;

import org.lanmenia.telviren.data.remote.model.GroupRemote;

import uc.i0_2;

public interface GroupService {
	i0_2 getGroup(String uid);

	i0_2 saveGroup(GroupRemote group);

	i0_2 saveGroups(ArrayList groups);

	i0_2 deleteGroup(String uid);

	i0_2 joinGroups(Friend friend, Friend other);

	/**
	 * observeMembers wraps each result in Resource; findByUid instead takes a continuation and
	 * returns Serializable.
	 */
	uc.g_2<Resource<String>> observeMembers(String uid, String otherId, String value);

	uc.b_2 observeGroup(String uid);

	Serializable findByUid(String uid, Ra.c_2 continuation);
}
