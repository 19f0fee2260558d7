/*
 * Supplies strategy data as a Flow: the FirebaseFirestore instance is fetched once in the
 * constructor, and each getFirestore call builds a new FetchStrategiesContinuation around this
 * holder and returns its flow.
 */
package app.remote2;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.List;
import kotlinx.coroutines.flow.Flow;
import org.lanmenia.telviren.data.remote.model.StrategyRemote;

public final class FirestoreHolder implements FirestoreSource {
	public FirestoreHolder() {
		final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
		this.firestore = firestore;
	}

	@Override
	public final Flow<List<StrategyRemote>> getFirestore() {
		return new FetchStrategiesContinuation(this).invoke();
	}

	public final FirebaseFirestore firestore;
}
