/*
 * Frame for JourneyRepositoryImp.getAllJourneys, which suspends at several points.
 * journeyRepository keeps the receiver between them, and invokeSuspend re-enters getAllJourneys
 * with this frame.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.JourneyRepositoryImp", f = "JourneyRepositoryImp.kt", l = {65, 73, 74}, m = "getAllJourneys")
public final class GetAllJourneysContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public JourneyRepositoryImp journeyRepository;
    public final JourneyRepositoryImp outer;

    public GetAllJourneysContinuation(JourneyRepositoryImp journeyRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.outer = journeyRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the re-entry as a resume, so getAllJourneys continues from the stored label rather
        // than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getAllJourneys(this);
    }
}
