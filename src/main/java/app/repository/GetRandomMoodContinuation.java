/*
 * Frame for MoodRepositoryImpl.getRandomMood, holding only the resumed value, the label and the
 * receiver. invokeSuspend continues the call by invoking getRandomMood with this frame.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.MoodRepositoryImp", f = "MoodRepositoryImp.kt", l = 87, m = "getRandomMood")
public final class GetRandomMoodContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MoodRepositoryImpl outer;

    public GetRandomMoodContinuation(MoodRepositoryImpl moodRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = moodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so getRandomMood reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getRandomMood(this);
    }
}
