/*
 * Combines two nullable moods into one, preferring the second, and copies the chosen mood's id
 * into the view model's selectedMoodState. invoke puts both arguments on a fresh instance and runs
 * invokeSuspend at once, so no state carries over between calls. The body has no suspension point
 * and returns the chosen mood directly.
 */
package app.ixmeren;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel$mood$1", f = "IxmeRenViewModel.kt", l = {}, m = "invokeSuspend")
public final class MoodSelector extends SuspendLambda implements Function3<Mood, Mood, Continuation<? super Mood>, Object> {
    // First mood argument, used only when the second one is null.
    public Mood L$0;
    public Mood L$1;
    public final IxmeRenViewModel this$0;

    public MoodSelector(Continuation continuation, IxmeRenViewModel ixmeRenViewModel) {
        super(3, continuation);
        this.this$0 = ixmeRenViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Mood mood, Mood mood2, Continuation<? super Mood> continuation) {
        MoodSelector moodSelector = new MoodSelector(continuation, this.this$0);
        moodSelector.L$0 = mood;
        moodSelector.L$1 = mood2;
        return moodSelector.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Mood overrideMood = this.L$0;
        Mood mood = this.L$1;
        // Example: first A, second null gives A; first A, second B gives B; both null gives null,
        // and selectedMoodState is then set to a null id.
        if (mood != null) {
            overrideMood = mood;
        }
        MutableStateFlow<String> mutableStateFlow = this.this$0.selectedMoodState;
        String id = overrideMood != null ? overrideMood.getId() : null;
        String current;
        // The value read here is replaced by id whatever it was, so the retry loop amounts to an
        // atomic write of id.
        do {
            current = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(current, id));
        return overrideMood;
    }
}
