package app.remote2;

import kotlinx.coroutines.flow.Flow;

public interface FirestoreSource {
	/**
	 * getFirestore returns a uc.b_2, not the FirebaseFirestore instance itself.
	 */
	Flow getFirestore();
}
