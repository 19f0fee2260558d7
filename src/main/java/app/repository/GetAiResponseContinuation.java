/*
 * Frame that lets requestTakeAwayText in ReflectSummaryRepositoryImp suspend and later continue.
 * invokeSuspend records the value it was resumed with in result and calls requestTakeAwayText
 * again with this frame.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.ReflectSummaryRepositoryImp", f = "ReflectSummaryRepositoryImp.kt", l = 274, m = "getAIResponse")
public final class GetAiResponseContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReflectSummaryRepositoryImp outer;

    public GetAiResponseContinuation(ReflectSummaryRepositoryImp reflectSummaryRepositoryImp, ContinuationImpl continuation) {
        super(continuation);
        this.outer = reflectSummaryRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A set sign bit means a resume, not a new request.
        this.label |= Integer.MIN_VALUE;
        return this.outer.requestTakeAwayText(null, null, null, null, this);
    }
}
