/*
 * Frame for MoodRepositoryImpl.getMoodsByName. moodRepository and otherRepository hold two
 * repository references across the suspension, and invokeSuspend resumes by calling getMoodsByName
 * with this frame.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.MoodRepositoryImp", f = "MoodRepositoryImp.kt", l = 32, m = "getMoodsByName")
public final class GetMoodsByNameContinuation extends ContinuationImpl {
    public MoodRepositoryImpl moodRepository;
    public MoodRepositoryImpl otherRepository;
    public Object result;
    public int label;
    public final MoodRepositoryImpl outer;

    public GetMoodsByNameContinuation(MoodRepositoryImpl moodRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = moodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resume of this frame rather than a new getMoodsByName request.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getMoodsByName(this);
    }
}
