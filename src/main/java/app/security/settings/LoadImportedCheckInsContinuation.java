/*
 * Continuation for the suspend function SecurityDataViewModel.loadImportedCheckInsOnMemory. It
 * holds a view model and a list alongside the resume value and a step counter, and on resume it
 * passes itself back into that function.
 */
package app.security.settings;

import java.util.List;

import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.screens.settings.securitydata.SecurityDataViewModel", f = "SecurityDataViewModel.kt", l = {200,201}, m = "loadImportedCheckInsOnMemory")
public final class LoadImportedCheckInsContinuation extends ContinuationImpl {
    public SecurityDataViewModel owner;
    public List importedCheckIns;
    public Object result;
    // invokeSuspend sets bit 31 (0x80000000) here before re-entering, so the lower bits keep their
    // previous value.
    public int stateIndex;
    public final SecurityDataViewModel viewModel;

    public LoadImportedCheckInsContinuation(SecurityDataViewModel self, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = self;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resume value for the re-entered call, which gets this object as its
        // continuation and null as its middle argument.
        this.result = obj;
        this.stateIndex |= 0x80000000;
        return SecurityDataViewModel.loadImportedCheckInsOnMemory(this.viewModel, null, this);
    }
}
