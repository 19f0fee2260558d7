/*
 * Binds a Mood to an update of its moods row, serialising the tile to JSON with Moshi and storing
 * deleted as 1 or 0. The row is located by the same id that is written, so eight placeholders
 * cover seven columns plus the key.
 */
package app.data.dao;

import com.squareup.moshi.Moshi;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.MoodCoordinates;

public final class MoodUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final MoodDaoImpl dao;

    public MoodUpdateAdapter(MoodDaoImpl dao, Database_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE lets SQLite delete any row that a uniqueness conflict would hit, instead of
        // aborting the update.
        return "UPDATE OR REPLACE `moods` SET `id` = ?,`name` = ?,`description` = ?,`energy` = ?,`pleasantness` = ?,`tile` = ?,`deleted` = ? WHERE `id` = ?";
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
        // Serialised with the same Moshi adapter type as the insert path, so both paths write one
        // JSON shape.
        statement.bindString(6, moshi.adapter(MoodCoordinates.class).toJson(tile));
        statement.bindLong(7, (long) (mood.getDeleted() ? 1 : 0));
        // Placeholder 8 is the WHERE key; binding the same id as placeholder 1 keeps the key
        // unchanged.
        statement.bindString(8, mood.getId());
    }
}
