/*
 * Resumes PushTokenServiceImp.deleteToken: invokeSuspend stores the result, sets the sign bit of
 * label and calls deleteToken again with both arguments null and this object, so L$0, L$1 and L$2
 * are the only slots here for values kept across the suspension.
 */
package app.remote2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.data.remote.PushTokenServiceImp", f = "PushTokenServiceImp.kt", l = 54, m = "deleteToken")
public final class DeleteTokenContinuation extends ContinuationImpl {
	public Object result;
	public int label;

	public PushTokenServiceImp L$0;
	public String L$1;
	public String L$2;
	public final PushTokenServiceImp this$0;

	public DeleteTokenContinuation(final PushTokenServiceImp this$0, final ContinuationImpl p1) {
		super(p1);
		this.this$0=this$0;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result=result;
		this.label|=Integer.MIN_VALUE;
		return this.this$0.deleteToken(null, null, this);
	}
}
