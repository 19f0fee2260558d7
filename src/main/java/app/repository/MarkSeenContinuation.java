/*
 * Frame for PopupRepositoryImp.markSeen. popupRepository keeps the receiver across the
 * suspensions, and invokeSuspend resumes the call by invoking markSeen with this frame.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.PopupRepositoryImp", f = "PopupRepositoryImp.kt", l = {23, 24}, m = "markSeen")
public final class MarkSeenContinuation extends ContinuationImpl {
    public PopupRepositoryImp popupRepository;
    public Object result;
    public int label;
    public final PopupRepositoryImp outer;

    public MarkSeenContinuation(PopupRepositoryImp popupRepositoryImp, ContinuationImpl continuation) {
        super(continuation);
        this.outer = popupRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells markSeen to continue this frame rather than start anew.
        this.label |= Integer.MIN_VALUE;
        return this.outer.markSeen(null, this);
    }
}
