/*
 * Room deletion adapter that removes a wellbeing_survey_score row matched by its numeric id.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.WellbeingSurveyScoreEntity;

public final class WellbeingSurveyScoreDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `wellbeing_survey_score` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // getId fills the single placeholder as a long; any entity that is not a
        // WellbeingSurveyScoreEntity throws ClassCastException.
        statement.bindLong(1, ((WellbeingSurveyScoreEntity) entity).getId());
    }

    public WellbeingSurveyScoreDeletionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
