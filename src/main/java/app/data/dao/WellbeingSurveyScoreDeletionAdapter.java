package app.data.dao;

import org.lanmenia.telviren.data.local.entity.WellbeingSurveyScoreEntity;

/**
 * Matches the row by id alone, so the entity must carry its stored id; if no row has that id,
 * nothing is deleted.
 */
public final class WellbeingSurveyScoreDeletionAdapter extends F5.j_2 {
    @Override
    public final String b() {
        return "DELETE FROM `wellbeing_survey_score` WHERE `id` = ?";
    }

    @Override
    public final void d(J5.f_2 statement, Object obj) {
        statement.Z(1, ((WellbeingSurveyScoreEntity) obj).getId());
    }

    public WellbeingSurveyScoreDeletionAdapter(F5.p_2 roomDatabase) {
        super(roomDatabase);
    }
}
