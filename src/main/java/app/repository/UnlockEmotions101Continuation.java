/*
 * Frame for JourneyRepositoryImp.unlockEmotions101. journeyRepository keeps the receiver across
 * the suspensions, and invokeSuspend re-enters unlockEmotions101 with this frame.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.JourneyRepositoryImp", f = "JourneyRepositoryImp.kt", l = {79, 80}, m = "unlockEmotions101")
public final class UnlockEmotions101Continuation extends ContinuationImpl {
    public JourneyRepositoryImp journeyRepository;
    public Object result;
    public int label;
    public final JourneyRepositoryImp outer;

    public UnlockEmotions101Continuation(JourneyRepositoryImp journeyRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.outer = journeyRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the re-entry as a resume, so unlockEmotions101 continues from this frame's label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.unlockEmotions101(this);
    }
}
