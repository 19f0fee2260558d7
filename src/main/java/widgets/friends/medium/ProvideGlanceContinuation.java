/*
 * Continuation for FriendsMediumWidget.provideGlance. It holds the resume result and a label, and
 * resuming it calls provideGlance again with itself as the continuation.
 */
package widgets.friends.medium;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "org.lanmenia.telviren.widgets.friends.medium.FriendsMediumWidget", f = "FriendsMediumWidget.kt", l = 28, m = "provideGlance")
public final class ProvideGlanceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FriendsMediumWidget this$0;

    public ProvideGlanceContinuation(FriendsMediumWidget widget, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower label bits
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        this.this$0.provideGlance(null, this);
        // The suspended marker is returned whatever provideGlance returns.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
