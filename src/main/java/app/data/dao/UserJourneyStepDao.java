package app.data.dao;

import org.lanmenia.telviren.data.local.entity.UserJourneyStep;

import app.repository.GetAllJourneysContinuation;

public interface UserJourneyStepDao extends GenericInsertDao<UserJourneyStep> {
    /**
     * The observe methods return uc.i0_2, while getStepById returns the entity directly.
     */
    uc.i0_2 observeStepById(long id);

    UserJourneyStep getStepById(long id);

    uc.i0_2 observeAllSteps();

    Object insertStep(GetAllJourneysContinuation continuation);

    Object deleteAllSteps(Pa.d_2<? super La.F_2> continuation);
}
