/*
 * Continuation for the suspend function
 * SecurityDataViewModel.loadImportedWellbeingSurveysOnMemory. It keeps a view model, the resume
 * value and a step counter, and when resumed it calls that function again with itself.
 */
package app.security.settings;

import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.screens.settings.securitydata.SecurityDataViewModel", f = "SecurityDataViewModel.kt", l = 231, m = "loadImportedWellbeingSurveysOnMemory")
public final class LoadImportedWellbeingSurveysContinuation extends ContinuationImpl {
    public SecurityDataViewModel owner;
    public Object result;
    /**
     * invokeSuspend sets bit 31 (0x80000000) here before re-entering, so the lower bits keep their
     * previous value.
     */
    public int stateIndex;
    public final SecurityDataViewModel viewModel;

    public LoadImportedWellbeingSurveysContinuation(SecurityDataViewModel self, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = self;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resume value for the re-entered call, which gets this object as its
        // continuation and null as its middle argument.
        this.result = obj;
        this.stateIndex |= 0x80000000;
        return SecurityDataViewModel.loadImportedWellbeingSurveysOnMemory(this.viewModel, null, this);
    }
}
