/*
 * Keeps the progress of CustomBookmarkToolStore.getToolDetailAsync between resumptions with only a
 * state label and the latest result. Resuming re-enters that method with itself and a null id.
 */
package app.tool.data;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.quaravia.selfie.ZendaRixRepositoryImp", f = "ZendaRixRepositoryImp.kt", l = {42}, m = "getToolDetailAsync")
public final class GetToolDetailContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CustomBookmarkToolStore outer;

    public GetToolDetailContinuation(CustomBookmarkToolStore zendaRixRepositoryImp, ContinuationImpl continuation) {
        super(continuation);
        this.outer = zendaRixRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        // The call may return COROUTINE_SUSPENDED again or the finished value.
        return this.outer.getToolDetailAsync(null, this);
    }
}
