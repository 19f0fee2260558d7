/*
 * Inserts one WeatherInfo through the DAO's insert adapter inside a transaction and returns the
 * new row id as a Long.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.WeatherInfo;

public final class WeatherInfoInsertTask implements Callable {
    public final WeatherInfoDaoImpl dao;
    public final WeatherInfo entity;

    public WeatherInfoInsertTask(WeatherInfoDaoImpl dao, WeatherInfo entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        WeatherInfoDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        Long rowId;
        try {
            // If insertAndReturnId throws, the success mark is skipped and endTransaction rolls
            // the insert back.
            rowId = dao.insertAdapter.insertAndReturnId(this.entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowId;
    }
}
