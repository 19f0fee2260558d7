/*
 * Firestore snapshot listener that turns each query update into a Resource on the producer's
 * channel. On error it tags the crash report with the user id and the listenRealTimeChanges flag,
 * records the exception and sends an Error; otherwise it parses the documents into GroupRemote
 * objects and sends a Success.
 */
package app.remote2;

import org.lanmenia.telviren.data.remote.model.GroupRemote;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlinx.coroutines.channels.ProducerScope;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import kotlinx.coroutines.channels.SendChannel;

public final class FriendsListListener implements EventListener<QuerySnapshot> {
	public final ProducerScope callback;
	public final String userId;

	public FriendsListListener(ProducerScope callback, String userId) {
		this.callback = callback;
		this.userId = userId;
	}

	/**
	 * Invoked when the event occurs
	 */
	@Override
	public final void onEvent(QuerySnapshot resultGroup, FirebaseFirestoreException exception) {
		QuerySnapshot snapshot = resultGroup;
		String userId = this.userId;
		SendChannel callback = this.callback;
		if (exception != null) {
			FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
			reporter.setCustomKey("userId", userId);
			reporter.setCustomKey("listenRealTimeChanges", Boolean.toString(true));
			reporter.recordException(exception);
			// The Error carries a null payload, so collectors get only the message and no data.
			ChannelSend.trySend(callback, new Resource.Error<Object>("Error listening list of friends", null));
		} else {
			Object group;
			if (snapshot != null) {
				group = snapshot.toObjects(GroupRemote.class);
			} else {
				group = null;
			}
			// A missing snapshot or a failed parse is only reported as a NullPointerException. A
			// Success is still emitted, carrying an empty list in place of the group.
			if (group == null) {
				FirebaseCrashlytics.getInstance().recordException(new NullPointerException("Fail parsing real-time collection `group` for UID: ".concat(userId)));
			}
			// trySend does not wait; if the channel cannot take the value, this update is dropped
			// and the listener returns.
			ChannelSend.trySend(callback, new Resource.Success<Object>(group == null ? java.util.Collections.emptyList() : group));
		}
	}
}
