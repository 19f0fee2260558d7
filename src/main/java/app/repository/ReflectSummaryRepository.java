package app.repository;

import app.ixmeren.PersistTakeawaysContinuation;
import app.remote2.CheckInAction;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

/**
 * Per-check-in operations take the check-in id; every member except takeawaysFlow,
 * observeTakeaways and cacheTakeaways suspends.
 */
public interface ReflectSummaryRepository {
    Object getInMemoryTakeawaysSync(ContinuationImpl continuation);

    Object loadTakeaway(long checkInId, ContinuationImpl continuation);

    uc.u0_2 takeawaysFlow();

    Object bookmarkTakeAway(long checkInId, CheckInAction takeAway, boolean checked, ContinuationImpl continuation);

    Object regenerateTakeaways(long checkInId, List prompts, List takeaways, PersistTakeawaysContinuation continuation);

    Object shouldRegenerateTakeaways(long checkInId, ArrayList prompts, ContinuationImpl continuation);

    Flow<List<TakeAway>> observeTakeaways(long checkInId);

    void cacheTakeaways(List<TakeAway> takeaways);
}
