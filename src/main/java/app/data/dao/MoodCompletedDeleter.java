package app.data.dao;

import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

public final class MoodCompletedDeleter extends F5.j_2 {
    @Override
    public final String b() {
        // Keyed by moodId as a string; only the matching row is deleted.
        return "DELETE FROM `mood_completed` WHERE `moodId` = ?";
    }

    @Override
    public final void d(J5.f_2 statement, Object entity) {
        statement.w(1, ((MoodCompletedEntity) entity).getMoodId());
    }

    public MoodCompletedDeleter(F5.p_2 database) {
        super(database);
    }
}
