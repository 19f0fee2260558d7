/*
 * Saves the state of CustomTagRepositoryImp.populateTags while it is suspended. The tags field
 * keeps the list being built, so it survives the suspension. On resume, invokeSuspend stores the
 * delivered result, flags the label and calls populateTags again with this object.
 */
package app.repository;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.CustomTagRepositoryImp", f = "CustomTagRepositoryImp.kt", l = 72,
        m = "populateTags")
public final class PopulateTagsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CustomTagRepositoryImp owner;
    /**
     * List under construction, kept so the work done before a suspension is not lost.
     */
    public ArrayList tags;

    public PopulateTagsContinuation(CustomTagRepositoryImp customTagRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = customTagRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.populateTags(this);
    }
}
