package app.data.dao;

import org.lanmenia.telviren.data.local.entity.UserJourneyStep;

/**
 * Deletes every UserJourneyStep row whose step equals the entity's step, which fills the single
 * placeholder.
 */
public final class UserJourneyStepDeleter extends F5.j_2 {
    @Override
    public final String b() {
        return "DELETE FROM `UserJourneyStep` WHERE `step` = ?";
    }

    @Override
    public final void d(J5.f_2 statement, Object entity) {
        statement.Z(1, ((UserJourneyStep) entity).getStep());
    }

    public UserJourneyStepDeleter(F5.p_2 database) {
        super(database);
    }
}
