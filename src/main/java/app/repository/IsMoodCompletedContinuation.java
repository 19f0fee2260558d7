/*
 * Frame for MoodRepositoryImpl.isMoodCompleted, with no saved values beyond the resume value and
 * the label. Resuming calls isMoodCompleted again with this frame.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.MoodRepositoryImp", f = "MoodRepositoryImp.kt", l = 130, m = "isMoodCompleted")
public final class IsMoodCompletedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MoodRepositoryImpl outer;

    public IsMoodCompletedContinuation(MoodRepositoryImpl moodRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = moodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Set so that isMoodCompleted knows it is continuing, not being called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.outer.isMoodCompleted(null, this);
    }
}
