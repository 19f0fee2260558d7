/*
 * Continuation for the view model's takeaway-saving suspend function; it keeps a view model
 * reference, a list and a long across suspension points. On resume it stores the result, flags the
 * label and re-enters refreshReflectSummary with itself. It returns that call's result, either the
 * suspended marker or a final value.
 */
package app.ixmeren;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel", f = "IxmeRenViewModel.kt", l = {933, 934, 936}, m = "persistTakeaways")
public final class PersistTakeawaysContinuation extends ContinuationImpl {
    public IxmeRenViewModel L$0;
    // List kept across suspension alongside the view model in L$0 and the long in J$0.
    public List L$1;
    public long J$0;
    public Object result;
    public int label;
    public final IxmeRenViewModel this$0;

    public PersistTakeawaysContinuation(IxmeRenViewModel ixmeRenViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = ixmeRenViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return IxmeRenViewModel.refreshReflectSummary(this.this$0, 0L, this);
    }
}
