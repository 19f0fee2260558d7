package app.remote2;

public interface FirestoreSource {
	/**
	 * getFirestore returns a uc.b_2, not the FirebaseFirestore instance itself.
	 */
	uc.b_2 getFirestore();
}
