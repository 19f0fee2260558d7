/*
 * Resumes AICompletionServiceImp.getOpenAIResponseSync: invokeSuspend stores the delivered result
 * and calls that method again with this object as its continuation.
 */
package app.remote2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.data.remote.AICompletionServiceImp", f = "AICompletionService.kt", l = 68, m = "getOpenAIResponseSync")
public final class AICompletionContinuation extends ContinuationImpl {
	public Object result;
	public int label;

	public AICompletionServiceImp L$0;
	public final AICompletionServiceImp this$0;

	public AICompletionContinuation(final AICompletionServiceImp this$0, final ContinuationImpl completion) {
		super(completion);
		this.this$0 = this$0;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result=result;
		// The sign bit of label is set before re-entry; every other argument goes in as null, so
		// result, label and L$0 are the only state this object carries.
		this.label|=Integer.MIN_VALUE;
		return this.this$0.getOpenAIResponseSync(null, null, null, null, this);
	}
}
