package app.data.dao;

import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

public final class MoodCompletedReplacer extends F5.j_2 {
    @Override
    public final String b() {
        // OR REPLACE overwrites a clashing row rather than failing. completed is stored as 1 for
        // true and 0 for false.
        return "INSERT OR REPLACE INTO `mood_completed` (`moodId`,`completed`) VALUES (?,?)";
    }

    @Override
    public final void d(J5.f_2 statement, Object entity) {
        MoodCompletedEntity moodCompletedEntity = (MoodCompletedEntity) entity;
        statement.w(1, moodCompletedEntity.getMoodId());
        statement.Z(2, moodCompletedEntity.getCompleted() ? 1L : 0L);
    }

    public MoodCompletedReplacer(F5.p_2 database) {
        super(database);
    }
}
