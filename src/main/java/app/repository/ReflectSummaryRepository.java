/*
 * Declares takeaway storage for check-ins. Suspend functions load, bookmark, regenerate and delete
 * takeaways, while takeawaysFlow and observeTakeaways expose them as flows and cacheTakeaways
 * stores a list without suspending. getSummaries is a default method that returns observeTakeaways
 * for the same id.
 */
package app.repository;

import app.remote2.OpenAiMessage;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;
import app.remote2.CheckInAction;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface ReflectSummaryRepository {
    Object getInMemoryTakeawaysSync(Continuation<? super List<ReflectTakeAway>> continuation);

    Object loadTakeaway(long checkInId, Continuation<? super Unit> continuation);

    /**
     * A StateFlow, so collectors get the current list at once and every later replacement.
     */
    StateFlow<List<ReflectTakeAway>> takeawaysFlow();

    Object bookmarkTakeAway(long checkInId, CheckInAction takeAway, boolean checked, Continuation<? super Unit> continuation);

    /**
     * Takes the prompt messages and the takeaway actions to rebuild for the given check-in.
     */
    Object regenerateTakeaways(long checkInId, List<OpenAiMessage> prompts, List<CheckInAction> takeaways, Continuation<? super Unit> continuation);

    Object shouldRegenerateTakeaways(long checkInId, List<OpenAiMessage> prompts, Continuation<? super Boolean> continuation);

    Flow<List<ReflectTakeAway>> observeTakeaways(long checkInId);

    void cacheTakeaways(List<ReflectTakeAway> takeaways);

    /** Removes the takeaways of the check-in (the in-memory ones for id 0). */
    Object deleteTakeaways(long checkInId, Continuation<? super Unit> continuation);

    /** The takeaways of a check-in, as the check-in detail page names them. */
    default Flow<List<ReflectTakeAway>> getSummaries(long checkInId) {
        return observeTakeaways(checkInId);
    }
}
