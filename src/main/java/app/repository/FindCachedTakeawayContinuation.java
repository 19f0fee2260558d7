/*
 * Frame for a cached-takeaway lookup in ReflectSummaryRepositoryImp, resumed through
 * findTakeAwayByAction with itself as the continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.ReflectSummaryRepositoryImp", f = "ReflectSummaryRepositoryImp.kt", l = {198, 201}, m = "findCachedTakeaway")
public final class FindCachedTakeawayContinuation extends ContinuationImpl {
    public Object result;
    public Object result2;
    public int label;
    public final ReflectSummaryRepositoryImp outer;

    public FindCachedTakeawayContinuation(ReflectSummaryRepositoryImp reflectSummaryRepositoryImp, ContinuationImpl continuation) {
        super(continuation);
        this.outer = reflectSummaryRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value a suspension resumes with is stored in result2; result is a separate field
        // that this class never writes.
        this.result2 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.findTakeAwayByAction(0L, null, this);
    }
}
