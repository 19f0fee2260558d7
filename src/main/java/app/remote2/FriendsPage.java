package app.remote2;

import java.util.ArrayList;

/**
 * Keeps a list together with the GroupServiceImp it belongs to.
 */
public final class FriendsPage {
	public final ArrayList friends;
	public final GroupServiceImp source;

	public FriendsPage(ArrayList friends, GroupServiceImp source) {
		// The given list reference is stored as is; no copy is made.
		this.friends = friends;
		this.source = source;
	}
}
