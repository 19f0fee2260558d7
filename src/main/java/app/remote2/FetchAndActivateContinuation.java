/*
 * Resumes RemoteConfigServiceImp.fetchAndActivate: invokeSuspend stores the delivered result, sets
 * the sign bit of label and calls fetchAndActivate again with this object, which holds no other
 * saved fields, as its continuation.
 */
package app.remote2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.data.remote.RemoteConfigServiceImp", f = "RemoteConfigServiceImp.kt", l = 24, m = "fetchAndActivate")
public final class FetchAndActivateContinuation extends ContinuationImpl {
	public Object result;
	public int label;

	public final RemoteConfigServiceImp this$0;

	public FetchAndActivateContinuation(final RemoteConfigServiceImp this$0, final ContinuationImpl completion) {
		super(completion);
		this.this$0=this$0;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result=result;
		this.label|=Integer.MIN_VALUE;
		return this.this$0.fetchAndActivate(this);
	}
}
