/*
 * Holds the resume state for the view model's playback-observation suspend function: the result it
 * is resumed with and a label counter. On resume it records the result, flags the label and
 * re-enters IxmeRenViewModel.awaitMediaServiceState, passing itself so that function can continue
 * from its saved point.
 */
package app.ixmeren;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel", f = "IxmeRenViewModel.kt", l = {762}, m = "observePlaybackEvents")
public final class ObservePlaybackContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IxmeRenViewModel this$0;

    public ObservePlaybackContinuation(IxmeRenViewModel ixmeRenViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = ixmeRenViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        IxmeRenViewModel.awaitMediaServiceState(this.this$0, this);
        // The suspended marker is returned whatever the re-entered call returned.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
