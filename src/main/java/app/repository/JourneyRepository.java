/*
 * Declares the journey-step store. One-shot operations are suspend functions that complete through
 * their Continuation, while observeJourneyStep, getJourneyState and observeCurrentStep return
 * Flows to collect.
 */
package app.repository;

import java.time.OffsetDateTime;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import org.lanmenia.telviren.data.local.entity.UserJourneyStep;

// Repository Interface
public interface JourneyRepository {
    Flow<UserJourneyStep> observeJourneyStep(long id);

    Object syncJourneys(Continuation<? super Unit> frame);

    Flow<List<UserJourneyStep>> getJourneyState();

    Object unlockEmotions101(Continuation<? super Unit> completion);

    Object moveToNextStep(Continuation<? super Unit> completion);

    /**
     * Takes the step as a long, while observeCurrentStep emits Integers.
     */
    Object setCurrentStep(long step, Continuation<? super Unit> continuation);

    Flow<Integer> observeCurrentStep();

    Object getCurrentJourneyStep(Continuation<? super UserJourneyStep> continuation);

    /**
     * Records a step together with an OffsetDateTime supplied by the caller, rather than one taken
     * inside the call.
     */
    Object insertStep(UserJourneyStep journeyStep, OffsetDateTime time, Continuation<? super Unit> continuation);

    Object getAllJourneys(Continuation<? super List<UserJourneyStep>> continuation);

    /** Deletes every stored step (delete all data); the first step is seeded again on the next read. */
    Object deleteAllSteps(Continuation<? super Unit> continuation);
}
