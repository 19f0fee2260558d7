/*
 * Declares access to user journey steps. Inserts come from GenericInsertDao, and reads come as
 * observed Flows, continuation-based one-shot calls, or a direct lookup.
 */
package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.lanmenia.telviren.data.local.entity.UserJourneyStep;

import java.util.List;

public interface UserJourneyStepDao extends GenericInsertDao<UserJourneyStep> {
    /**
     * The observe methods return Flow, while getStepById returns the entity directly.
     */
    Flow<UserJourneyStep> observeStepById(long id);

    UserJourneyStep getStepById(long id);

    Flow<List<UserJourneyStep>> observeAllSteps();

    /**
     * A Continuation parameter marks a suspending call; updateStep and deleteAllSteps complete
     * with Unit.
     */
    Object getAllJourneys(Continuation<? super List<UserJourneyStep>> continuation);

    Object updateStep(UserJourneyStep step, Continuation<? super Unit> continuation);

    Object deleteAllSteps(Continuation<? super Unit> continuation);
}
