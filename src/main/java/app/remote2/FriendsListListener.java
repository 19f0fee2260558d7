package app.remote2;

import org.lanmenia.telviren.data.remote.model.GroupRemote;

public final class FriendsListListener implements k9.h_2 {
	public final tc.u_2 callback;
	public final String userId;

	public FriendsListListener(tc.u_2 callback, String userId) {
		this.callback = callback;
		this.userId = userId;
	}

	/**
	 * Invoked when the event occurs
	 */
	@Override
	public final void a(Object resultGroup, com.google.firebase.firestore.c_2 exception) {
		k9.v_2 snapshot = (k9.v_2) resultGroup;
		String userId = this.userId;
		tc.x_2 callback = this.callback;
		// On a listener error the exception is reported with the userId and a
		// listenRealTimeChanges key, and an Error resource is emitted.
		if (exception != null) {
			P8.f_2 reporter = P8.f_2.a();
			reporter.c("userId", userId);
			reporter.a.c("listenRealTimeChanges", Boolean.toString(true));
			reporter.b(exception);
			callback.j(new Resource.Error<>("Error listening list of friends"));
		} else {
			Object group;
			if (snapshot != null) {
				group = snapshot.d(GroupRemote.class);
			} else {
				group = null;
			}
			// A missing snapshot or a failed parse is only reported as a NullPointerException. A
			// Success is still emitted, carrying Ma.x_2.a in place of the group.
			if (group == null) {
				P8.f_2.a().b(new NullPointerException("Fail parsing real-time collection `group` for UID: ".concat(userId)));
			}
			callback.j(new Resource.Success<>(group == null ? Ma.x_2.a : group));
		}
	}
}
