/*
 * Keeps the progress of CustomBookmarkToolStore.delete between resumptions: a tool and store
 * field, a state label and the latest result. On resume, invokeSuspend records the result, marks
 * the state and calls delete again with itself. It passes null as the tool argument.
 */
package app.tool.data;

import app.screens.toolbox.HomeTool;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.quaravia.selfie.ZendaRixRepositoryImp", f = "ZendaRixRepositoryImp.kt", l = {67}, m = "delete")
public final class DeleteContinuation extends ContinuationImpl {
    public HomeTool.ZendaRix toolId;

    public CustomBookmarkToolStore repo;

    public int state;
    public Object result;
    public final CustomBookmarkToolStore outer;

    // The store is kept so invokeSuspend can call back into it, and the given continuation is the
    // caller's, resumed once delete completes.
    public DeleteContinuation(CustomBookmarkToolStore zendaRixRepositoryImp, ContinuationImpl continuation) {
        super(continuation);
        this.outer = zendaRixRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        return this.outer.delete(null, this);
    }
}
