package app.data.dao;

import org.lanmenia.telviren.data.local.entity.Mood;

public final class MoodDeleteAdapter extends F5.j_2 {
    public MoodDeleteAdapter(F5.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `moods` WHERE `id` = ?";
    }

    @Override
    public final void d(J5.f_2 statement, Object value) {
        // Only the id is bound; other mood fields do not affect which row is deleted.
        statement.w(1, ((Mood) value).getId());
    }
}
