package app.data.dao;

import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

public final class MoodCompletedInsertIgnorer extends F5.j_2 {
    @Override
    public final String b() {
        // Unlike the replacer, OR IGNORE keeps an existing clashing row and drops the new one.
        // completed is stored as 1 or 0.
        return "INSERT OR IGNORE INTO `mood_completed` (`moodId`,`completed`) VALUES (?,?)";
    }

    @Override
    public final void d(J5.f_2 statement, Object entity) {
        MoodCompletedEntity moodCompletedEntity = (MoodCompletedEntity) entity;
        statement.w(1, moodCompletedEntity.getMoodId());
        statement.Z(2, moodCompletedEntity.getCompleted() ? 1L : 0L);
    }

    public MoodCompletedInsertIgnorer(F5.p_2 database) {
        super(database);
    }
}
