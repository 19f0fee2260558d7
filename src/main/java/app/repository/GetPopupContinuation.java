/*
 * Frame for PopupRepositoryImp.getPopup. popupId keeps the requested id while the lookup is
 * suspended, and resuming calls getPopup with this frame.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.PopupRepositoryImp", f = "PopupRepositoryImp.kt", l = {12, 17}, m = "getPopup")
public final class GetPopupContinuation extends ContinuationImpl {
    public String popupId;
    public Object result;
    public Object result2;
    public int label;
    public final PopupRepositoryImp outer;

    public GetPopupContinuation(PopupRepositoryImp popupRepositoryImp, ContinuationImpl continuation) {
        super(continuation);
        this.outer = popupRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Resumed values go to result2; result is a separate slot that this class does not write.
        this.result2 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.getPopup(null, this);
    }
}
