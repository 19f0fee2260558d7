/*
 * Frame that suspends and resumes MoodRepositoryImpl.findById. moodId holds the requested id while
 * the call is suspended, and invokeSuspend re-enters findById with this frame.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.MoodRepositoryImp", f = "MoodRepositoryImp.kt", l = 37, m = "findById")
public final class FindByIdContinuation extends ContinuationImpl {
    public String moodId;
    public Object result;
    public int label;
    public final MoodRepositoryImpl outer;

    public FindByIdContinuation(MoodRepositoryImpl moodRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = moodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the next findById entry as a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.outer.findById(null, this);
    }
}
