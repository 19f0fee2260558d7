package app.remote2;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureCallback implements OnFailureListener {
	public final tc.u_2 result;

	public FailureCallback(final tc.u_2 producer) {
		this.result = producer;
	}

	@Override
	public final void onFailure(final Exception exception) {
		// The exception is dropped; the producer only receives Ma.x_2.a on failure.
		this.result.j(Ma.x_2.a);
	}
}
