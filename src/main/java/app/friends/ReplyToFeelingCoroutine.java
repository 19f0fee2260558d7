/*
 * Coroutine body that sends a reply to a friend's check-in. When the friend has a friendCheckInId,
 * it asks groupRepository.sendReply for a flow built from the friend's documentId, uid, that id
 * and the text. It wraps that flow in a MergedFlow with a ReplyAnalyticsCoroutine and passes the
 * result to FlowUtils.collectIn with U_2.a(viewModel). create ignores its CoroutineScope argument
 * and only copies the text, friend and view model into a new instance.
 */
package app.friends;

import androidx.lifecycle.U_2;

import app.data.converter.Friend;
import app.mood2.FlowUtils;

import obvavia.MergedFlow;

import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel$onReplyToFeeling$1", f = "FriendHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReplyToFeelingCoroutine extends SuspendLambda implements Function2 {
    // This is the Friend being answered, not a reply object.
    public final Friend reply;
    public final FriendHomeViewModel viewModel;
    public final String text;

    // The parameter order matches ReplyAnalyticsCoroutine, which receives the same values below.
    public ReplyToFeelingCoroutine(Continuation continuation, String text, Friend friend, FriendHomeViewModel friendHomeViewModel) {
        super(2, continuation);
        this.reply = friend;
        this.viewModel = friendHomeViewModel;
        this.text = text;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        // The scope argument is dropped; each run depends only on the captured text, friend and
        // view model.
        return (Continuation<Unit>) (Continuation) new ReplyToFeelingCoroutine(continuation2, this.text, this.reply, this.viewModel);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReplyToFeelingCoroutine) (Object) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Friend friend = this.reply;
        String str = friend.friendCheckInId;
        // Without a check-in id nothing is sent and no analytics lambda is built, so the call just
        // returns Unit.
        if (str != null) {
            FriendHomeViewModel friendHomeViewModel = this.viewModel;
            // The analytics lambda gets the same text and friend, so its ADDED, EDITED or REMOVED
            // choice compares against this friend's last reaction.
            FlowUtils.collectIn(new MergedFlow(friendHomeViewModel.groupRepository.sendReply(friend.documentId, friend.uid, str, this.text), new ReplyAnalyticsCoroutine(null, this.text, friend, friendHomeViewModel), 1), U_2.a(friendHomeViewModel));
        }
        return Unit.INSTANCE;
    }
}
