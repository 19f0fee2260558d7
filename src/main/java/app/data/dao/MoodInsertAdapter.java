/*
 * Binds a Mood to an insert-or-replace into moods, storing the tile as Moshi JSON and the deleted
 * flag as an integer. Converters come from MoodDaoImpl.getConverters, so the adapter needs the DAO
 * it was built with.
 */
package app.data.dao;

import com.squareup.moshi.Moshi;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.MoodCoordinates;

public final class MoodInsertAdapter extends EntityInsertionAdapter {
    public final MoodDaoImpl dao;

    public MoodInsertAdapter(MoodDaoImpl dao, Database_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that clashes on a unique column is deleted and the new one is
        // written in its place.
        return "INSERT OR REPLACE INTO `moods` (`id`,`name`,`description`,`energy`,`pleasantness`,`tile`,`deleted`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        Mood mood = (Mood) value;
        statement.bindString(1, mood.getId());
        statement.bindString(2, mood.getName());
        statement.bindString(3, mood.getDescription());
        statement.bindDouble(4, mood.getEnergy());
        statement.bindDouble(5, mood.getPleasantness());
        Converters converters = MoodDaoImpl.getConverters(dao);
        MoodCoordinates tile = mood.getTile();
        Moshi moshi = converters.getMoshi();
        // The MoodCoordinates tile is written as JSON text through a Moshi adapter; the query
        // callables parse it back with Converters.parseMoodCoordinates.
        statement.bindString(6, moshi.adapter(MoodCoordinates.class).toJson(tile));
        // A true deleted flag binds 1, and false binds 0.
        statement.bindLong(7, (long) (mood.getDeleted() ? 1 : 0));
    }
}
