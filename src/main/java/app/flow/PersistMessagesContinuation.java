/*
 * Carries the suspended state of a ReflectWriteViewModel.persistMessages call: the model it runs
 * on, a state word, the latest resume result and slots for values kept across suspensions.
 * Resuming re-enters persistMessages with this same object.
 */
package app.flow;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel;

@DebugMetadata(c = "org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel", f = "ReflectWriteViewModel.kt", l = {440, 445, 447}, m = "persistMessages")
public final class PersistMessagesContinuation extends ContinuationImpl {
    public Object result;

    public int stateFlags;

    public final ReflectWriteViewModel ownerModel;

    public List messages;

    public ReflectWriteViewModel savedModel;

    public PersistMessagesContinuation(ReflectWriteViewModel model, ContinuationImpl completion) {
        super(completion);
        this.ownerModel = model;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Kept so the re-entered call can read the value produced by the suspension it was waiting
        // on.
        this.result = $result;
        // The sign bit tells the suspended call that it is being resumed.
        this.stateFlags |= Integer.MIN_VALUE;
        return ReflectWriteViewModel.persistMessages(ownerModel, null, this);
    }
}
