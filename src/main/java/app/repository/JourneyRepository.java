package app.repository;

import app.deletedata.DeleteDataCoroutine;
import obvavia.MergedFlow;
import java.time.OffsetDateTime;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;
import org.lanmenia.telviren.data.local.entity.UserJourneyStep;

// Repository Interface
public interface JourneyRepository {
    /**
     * Every method whose last argument is a continuation is a suspending call: it returns either
     * its result or the coroutine suspension marker.
     */
    Flow<UserJourneyStep> observeJourneyStep(long id);

    Object syncJourneys(DeleteDataCoroutine frame);

    MergedFlow getJourneyState();

    Object unlockEmotions101(ContinuationImpl completion);

    Object moveToNextStep(ContinuationImpl completion);

    Object setCurrentStep(long step, Ra.i_2 continuation);

    uc.i0_2 observeCurrentStep();

    Object getCurrentJourneyStep(ContinuationImpl continuation);

    Object insertStep(UserJourneyStep journeyStep, OffsetDateTime time, ContinuationImpl continuation);

    Object getAllJourneys(ContinuationImpl continuation);
}
