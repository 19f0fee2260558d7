/*
 * Saves the state of CustomTagRepositoryImp.getTags across its suspensions. The repository is kept
 * in a field while the method waits. On resume, invokeSuspend stores the result, flags the label
 * and calls getTags again with this object to continue.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.CustomTagRepositoryImp", f = "CustomTagRepositoryImp.kt", l = {33, 35,
        36}, m = "getTags")
public final class GetTagsContinuation extends ContinuationImpl {
    // Holds the resumed value or failure; label holds the step to continue at.
    public Object result;
    public int label;
    public CustomTagRepositoryImp repository;
    public final CustomTagRepositoryImp owner;

    public GetTagsContinuation(CustomTagRepositoryImp customTagRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = customTagRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.getTags(this);
    }
}
