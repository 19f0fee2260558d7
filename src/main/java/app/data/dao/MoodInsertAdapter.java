package app.data.dao;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.MoodCoordinates;

public final class MoodInsertAdapter extends F5.j_2 {
    public final MoodDaoImpl dao;

    public MoodInsertAdapter(MoodDaoImpl dao, Database_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String b() {
        // OR REPLACE means an existing row with the same id is overwritten instead of the insert
        // failing.
        return "INSERT OR REPLACE INTO `moods` (`id`,`name`,`description`,`energy`,`pleasantness`,`tile`,`deleted`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(J5.f_2 statement, Object value) {
        Mood mood = (Mood) value;
        statement.w(1, mood.getId());
        statement.w(2, mood.getName());
        statement.w(3, mood.getDescription());
        statement.K(4, mood.getEnergy());
        statement.K(5, mood.getPleasantness());
        // The tile is encoded via the converters' moshi field but decoded with
        // parseMoodCoordinates; both must agree on the format.
        Converters converters = MoodDaoImpl.getConverters(dao);
        MoodCoordinates tile = mood.getTile();
        la.x_2 moshi = converters.moshi;
        statement.w(6, moshi.a(MoodCoordinates.class, ma.b_2.a, null).e(tile));
        statement.Z(7, (long) (mood.getDeleted() ? 1 : 0));
    }
}
