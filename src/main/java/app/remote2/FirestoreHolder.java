package app.remote2;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirestoreHolder implements FirestoreSource {
	public FirestoreHolder() {
		final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
		this.firestore = firestore;
	}

	@Override
	public final uc.b_2 getFirestore() {
		// FirebaseFirestore.getInstance() runs once in the constructor, but each call here builds
		// a new FetchStrategiesContinuation.
		return Gd.n_2.e(new FetchStrategiesContinuation(this, null));
	}

	public final FirebaseFirestore firestore;
}
