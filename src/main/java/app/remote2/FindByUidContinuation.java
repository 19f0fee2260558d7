package app.remote2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.data.remote.GroupServiceImp", f = "GroupServiceImp.kt", l = 62, m = "loadMembers")
public final class FindByUidContinuation extends ContinuationImpl {
	public Object result;
	public int label;

	public String L$0;
	public final GroupServiceImp this$0;

	public FindByUidContinuation(final GroupServiceImp this$0, final ContinuationImpl p1) {
		super(p1);
		this.this$0 = this$0;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		// The sign bit of label is set before re-entering loadMembers with this same object; the uid
		// argument is passed as null.
		this.result=result;
		this.label|=Integer.MIN_VALUE;
		return this.this$0.loadMembers(null, this);
	}
}
