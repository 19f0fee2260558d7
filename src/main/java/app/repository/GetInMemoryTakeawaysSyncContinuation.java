/*
 * Frame for ReflectSummaryRepositoryImp.getInMemoryTakeawaysSync. On resume it saves the incoming
 * value in result and calls getInMemoryTakeawaysSync again, passing itself so the call continues
 * where it suspended.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.ReflectSummaryRepositoryImp", f = "ReflectSummaryRepositoryImp.kt", l = 187, m = "getInMemoryTakeawaysSync")
public final class GetInMemoryTakeawaysSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReflectSummaryRepositoryImp outer;

    public GetInMemoryTakeawaysSyncContinuation(ReflectSummaryRepositoryImp reflectSummaryRepositoryImp, ContinuationImpl continuation) {
        super(continuation);
        this.outer = reflectSummaryRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set here is how the resumed call is told apart from a new one.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getInMemoryTakeawaysSync(this);
    }
}
