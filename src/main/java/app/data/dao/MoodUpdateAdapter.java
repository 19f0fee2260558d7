package app.data.dao;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.MoodCoordinates;

public final class MoodUpdateAdapter extends F5.j_2 {
    public final MoodDaoImpl dao;

    public MoodUpdateAdapter(MoodDaoImpl dao, Database_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String b() {
        // The id is both set and matched, so it stays the same; OR REPLACE removes a row that
        // conflicts on a unique constraint instead of failing.
        return "UPDATE OR REPLACE `moods` SET `id` = ?,`name` = ?,`description` = ?,`energy` = ?,`pleasantness` = ?,`tile` = ?,`deleted` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(J5.f_2 statement, Object value) {
        Mood mood = (Mood) value;
        statement.w(1, mood.getId());
        statement.w(2, mood.getName());
        statement.w(3, mood.getDescription());
        statement.K(4, mood.getEnergy());
        statement.K(5, mood.getPleasantness());
        Converters converters = MoodDaoImpl.getConverters(dao);
        MoodCoordinates tile = mood.getTile();
        la.x_2 moshi = converters.moshi;
        statement.w(6, moshi.a(MoodCoordinates.class, ma.b_2.a, null).e(tile));
        statement.Z(7, (long) (mood.getDeleted() ? 1 : 0));
        // The eighth parameter repeats the id for the WHERE clause.
        statement.w(8, mood.getId());
    }
}
