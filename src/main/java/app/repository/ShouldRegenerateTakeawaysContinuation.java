/*
 * Frame for ReflectSummaryRepositoryImp.shouldRegenerateTakeaways. items and result keep values
 * across its suspensions, and invokeSuspend resumes the check by calling shouldRegenerateTakeaways
 * with this frame.
 */
package app.repository;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.ReflectSummaryRepositoryImp", f = "ReflectSummaryRepositoryImp.kt", l = {163, 166}, m = "shouldRegenerateTakeaways")
public final class ShouldRegenerateTakeawaysContinuation extends ContinuationImpl {
    public Object result;
    public List items;
    public Object result2;
    public int label;
    public final ReflectSummaryRepositoryImp outer;

    public ShouldRegenerateTakeawaysContinuation(ReflectSummaryRepositoryImp reflectSummaryRepositoryImp, ContinuationImpl continuation) {
        super(continuation);
        this.outer = reflectSummaryRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is stored in result2; result is a different field.
        this.result2 = obj;
        // The sign bit is set so the call continues with this frame instead of starting a new
        // check.
        this.label |= Integer.MIN_VALUE;
        return this.outer.shouldRegenerateTakeaways(0L, null, this);
    }
}
