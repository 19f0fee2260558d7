/*
 * Holds the suspended state of a MoodRepositoryImpl call and hands control back to it. Each resume
 * writes the incoming value to result before re-entering.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Frame for getTelviRenIds; it resumes by calling loadNames, keeping the receiver in
 * moodRepository.
 */
@DebugMetadata(c = "org.lanmenia.telviren.repository.MoodRepositoryImp", f = "MoodRepositoryImp.kt", l = 138, m = "getTelviRenIds")
public final class GetTelviRenIdsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public MoodRepositoryImpl moodRepository;
    public final MoodRepositoryImpl outer;

    public GetTelviRenIdsContinuation(MoodRepositoryImpl moodRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = moodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the top bit of label set, loadNames continues with this frame instead of starting
        // again.
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadNames(this);
    }
}
