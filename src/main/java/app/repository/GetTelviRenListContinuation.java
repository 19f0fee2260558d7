/*
 * Stores the state of a suspended MoodRepositoryImpl call so that it can continue later. The value
 * the suspension resumes with is written to result before the call is re-entered.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Frame for getTelviRenList, resumed through loadMoodsByNames across two suspension points;
 * moodRepository keeps the receiver.
 */
@DebugMetadata(c = "org.lanmenia.telviren.repository.MoodRepositoryImp", f = "MoodRepositoryImp.kt", l = {66, 67}, m = "getTelviRenList")
public final class GetTelviRenListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public MoodRepositoryImpl moodRepository;
    public final MoodRepositoryImpl outer;

    public GetTelviRenListContinuation(MoodRepositoryImpl moodRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = moodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets loadMoodsByNames tell this resume apart from a first call and keep the
        // label where it left off.
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadMoodsByNames(this);
    }
}
