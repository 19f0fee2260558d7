/*
 * Frame for a suspending takeaway-generation call in ReflectSummaryRepositoryImp. On resume it
 * re-enters the static generateTakeAway with the repository and this frame. Its fields hold the
 * action, the check-in, the prompt and the item list that the call needs after each suspension.
 */
package app.repository;

import app.remote2.CheckInAction;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;

@DebugMetadata(c = "org.lanmenia.telviren.repository.ReflectSummaryRepositoryImp", f = "ReflectSummaryRepositoryImp.kt", l = {227, 232, 249}, m = "fetchTakeAway")
public final class FetchTakeawayContinuation extends ContinuationImpl {
    public CheckInAction takeawayType;
    public CheckInAndDetails checkIn;
    public Object intermediate;
    public List items;
    public Object result;
    public String prompt;
    public int innerLabel;
    public int label;
    public final ReflectSummaryRepositoryImp outer;

    public FetchTakeawayContinuation(ReflectSummaryRepositoryImp reflectSummaryRepositoryImp, ContinuationImpl continuation) {
        super(continuation);
        this.outer = reflectSummaryRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Here the sign bit goes on innerLabel, not label, so innerLabel is the field that carries
        // the resume flag from this frame.
        this.innerLabel |= Integer.MIN_VALUE;
        return ReflectSummaryRepositoryImp.generateTakeAway(this.outer, null, null, null, null, this);
    }
}
