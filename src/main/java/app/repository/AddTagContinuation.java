/*
 * Holds the state of CustomTagRepositoryImp.addTag between its suspension points. addTag stores
 * the repository and the tag here before suspending. When the coroutine resumes, invokeSuspend
 * records the result and re-enters addTag with this object so the method can continue from the
 * saved label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;

@DebugMetadata(c = "org.lanmenia.telviren.repository.CustomTagRepositoryImp", f = "CustomTagRepositoryImp.kt", l = {19, 23},
        m = "addTag")
public final class AddTagContinuation extends ContinuationImpl {
    // Holds the value or failure delivered on resume; label records which step to continue at.
    public Object result;
    public int label;
    public CustomTagRepositoryImp repository;
    public CustomTagEntity tag;
    public final CustomTagRepositoryImp owner;

    public AddTagContinuation(CustomTagRepositoryImp customTagRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = customTagRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        // Passes null for the tag, so a resumed call depends on the state saved in this object.
        return this.owner.addTag(null, this);
    }
}
