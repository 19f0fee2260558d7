/*
 * Holds the paused state of a friend-invite claim. When resumed, invokeSuspend stores the resumed
 * value, flags the label and calls claimFriendInviteToken again with this object as the
 * continuation. A result that is not the suspension marker is wrapped in a ResultBox.
 */
package app.friends.data;

import core.ResultBox;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.userCode.UserCodeRepositoryImp", f = "UserCodeRepositoryImp.kt", l = {28}, m = "claimFriendInviteToken-BWLJW6A")
public final class ClaimFriendInviteTokenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserCodeRepositoryImp repository;

    public ClaimFriendInviteTokenContinuation(UserCodeRepositoryImp userCodeRepositoryImp, ContinuationImpl continuation) {
        super(continuation);
        this.repository = userCodeRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks the call as a resume of this saved frame rather than
        // a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.claimFriendInviteToken(null, null, null, this);
        // COROUTINE_SUSPENDED is returned as is, so the caller suspends too; any other value is
        // boxed.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new ResultBox(outcome);
    }
}
