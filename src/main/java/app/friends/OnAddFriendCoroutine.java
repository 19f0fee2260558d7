/*
 * Two-argument suspend lambda that takes a Resource and stores it as the current value of the view
 * model's selectedFriend state flow. create builds a fresh instance holding the Resource in
 * friendState, invoke runs create and then invokeSuspend, and invokeSuspend swaps the value in and
 * returns Unit.
 */
package app.friends;

import app.remote2.Resource;

import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel$onAddFriend$2", f = "FriendHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnAddFriendCoroutine extends SuspendLambda implements Function2 {
    // Despite the name this holds the whole Resource passed to invoke, and it is written to
    // selectedFriend unchanged.
    public Object friendState;
    public final FriendHomeViewModel viewModel;

    public OnAddFriendCoroutine(FriendHomeViewModel friendHomeViewModel, Continuation<? super OnAddFriendCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = friendHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        OnAddFriendCoroutine onAddFriendCoroutine = new OnAddFriendCoroutine(this.viewModel, (Continuation) continuation);
        onAddFriendCoroutine.friendState = obj;
        return (Continuation<Unit>) (Continuation) onAddFriendCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Resource fails here with ClassCastException.
        return ((OnAddFriendCoroutine) (Object) create((Resource) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Resource resource = (Resource) this.friendState;
        MutableStateFlow mutableStateFlow = this.viewModel.selectedFriend;
        // The compare-and-set loop retries when another writer changes the value between the read
        // and the swap. For example, if it reads A and another thread sets B, compareAndSet(A,
        // resource) fails and the next pass reads B and succeeds, so the old value is simply
        // discarded.
        do {
            obj2 = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(obj2, resource));
        return Unit.INSTANCE;
    }
}
