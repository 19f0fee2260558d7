/*
 * Two-argument suspend lambda that turns a LoggedUser into that user's groups. create makes a new
 * instance that shares the view model and stores the incoming user, invoke runs create and then
 * invokeSuspend, and invokeSuspend reads the user's uuid and returns groupRepository.getGroups for
 * it.
 */
package app.friends;

import app.groups.GroupRepository;

import org.lanmenia.telviren.data.models.LoggedUser;
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel$4", f = "FriendHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class FriendHomeUserCollector extends SuspendLambda implements Function2 {
    // Set by create from the first argument of invoke and cast back to LoggedUser in
    // invokeSuspend; it is public and mutable, so each run depends on create having filled it.
    public Object user;
    public final FriendHomeViewModel viewModel;

    public FriendHomeUserCollector(FriendHomeViewModel friendHomeViewModel, Continuation<? super FriendHomeUserCollector> continuation) {
        // Arity 2 matches the two arguments invoke accepts: the user and the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = friendHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per call keeps each user in its own object, while the view model
        // reference is shared by all of them.
        FriendHomeUserCollector friendHomeUserCollector = new FriendHomeUserCollector(this.viewModel, (Continuation) continuation);
        friendHomeUserCollector.user = obj;
        return (Continuation<Unit>) (Continuation) friendHomeUserCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a LoggedUser fails here with ClassCastException before any
        // repository call.
        return ((FriendHomeUserCollector) (Object) create((LoggedUser) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; the body has no suspension point, so
        // invoke only passes Unit.
        ResultKt.throwOnFailure(obj);
        LoggedUser loggedUser = (LoggedUser) this.user;
        GroupRepository groupRepository = this.viewModel.groupRepository;
        String userId = loggedUser.uuid;
        // A null uuid becomes an empty string, so getGroups always gets a non-null id.
        if (userId == null) {
            userId = "";
        }
        return groupRepository.getGroups(userId);
    }
}
