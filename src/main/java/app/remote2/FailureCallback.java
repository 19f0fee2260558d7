/*
 * Task failure listener that sends the producer an empty list through trySend instead of passing
 * the exception on.
 */
package app.remote2;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.channels.ProducerScope;

public final class FailureCallback implements OnFailureListener {
	public final ProducerScope result;

	public FailureCallback(final ProducerScope producer) {
		this.result = producer;
	}

	@Override
	public final void onFailure(final Exception exception) {
		this.result.trySend(EmptyList.INSTANCE);
	}
}
