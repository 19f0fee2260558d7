/*
 * Frame for MoodRepositoryImpl.getAllMoods across its suspension points. moodRepository holds the
 * receiver, and each resume stores the incoming value in result and calls getAllMoods with this
 * frame.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.MoodRepositoryImp", f = "MoodRepositoryImp.kt", l = {48, 138, 60, 61}, m = "getAllMoods")
public final class GetAllMoodsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public MoodRepositoryImpl moodRepository;
    public final MoodRepositoryImpl outer;

    public GetAllMoodsContinuation(MoodRepositoryImpl moodRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = moodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit distinguishes this resume from a fresh getAllMoods call.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getAllMoods(this);
    }
}
