package app.remote2;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import org.lanmenia.telviren.data.remote.model.StrategyRemote;

public interface FirestoreSource {
	/**
	 * getFirestore returns a callbackFlow, not the FirebaseFirestore instance itself.
	 */
	Flow<List<StrategyRemote>> getFirestore();
}
