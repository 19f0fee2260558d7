package app.data.dao;

import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

public final class MoodCompletedUpdater extends F5.j_2 {
    @Override
    public final String b() {
        // moodId fills both SET and WHERE, so the key itself never changes. completed is written
        // as 1 or 0.
        return "UPDATE OR REPLACE `mood_completed` SET `moodId` = ?,`completed` = ? WHERE `moodId` = ?";
    }

    @Override
    public final void d(J5.f_2 statement, Object entity) {
        MoodCompletedEntity moodCompletedEntity = (MoodCompletedEntity) entity;
        statement.w(1, moodCompletedEntity.getMoodId());
        statement.Z(2, moodCompletedEntity.getCompleted() ? 1L : 0L);
        statement.w(3, moodCompletedEntity.getMoodId());
    }

    public MoodCompletedUpdater(F5.p_2 database) {
        super(database);
    }
}
