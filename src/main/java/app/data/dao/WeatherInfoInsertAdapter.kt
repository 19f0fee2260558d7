/*
 * Writes a WeatherInfo row with INSERT OR REPLACE, so an entity whose key already exists replaces
 * the stored row. nullif turns an id of 0 into NULL so the database can assign one. bind fills the
 * eleven parameters in the query's column order. createdAt becomes a Long through
 * Converters.toEpochSeconds, weatherType becomes its enum name, and each optional reading becomes
 * SQL NULL when absent.
 */
package app.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import app.data.converter.Converters
import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.WeatherInfo

class WeatherInfoInsertAdapter(
    val dao: WeatherInfoDaoImpl,
    database: Database_Impl
) : EntityInsertionAdapter<WeatherInfo>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `weatherInfo` (`id`,`checkInId`,`createdAt`,`weatherType`,`weatherId`,`temp`,`humidity`,`visibility`,`windSpeed`,`windGust`,`clouds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

    override fun bind(
        statement: SupportSQLiteStatement,
        entity: WeatherInfo
    ) {
        val _tmp: Long = entity.id
        statement.bindLong(1, _tmp)
        val _tmp_1: Long = entity.checkInId
        statement.bindLong(2, _tmp_1)
        val _tmp_2: Long = Converters.toEpochSeconds(entity.createdAt)
        statement.bindLong(3, _tmp_2)
        // A null weatherType binds NULL instead of a name.
        val _tmp_3: String? = entity.weatherType?.name
        if (_tmp_3 == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmp_3)
        }
        val _tmpWeatherId: Long? = entity.weatherId?.toLong()
        if (_tmpWeatherId == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, _tmpWeatherId)
        }
        val _tmpTemp: Double? = entity.temp?.toDouble()
        if (_tmpTemp == null) {
            statement.bindNull(6)
        } else {
            statement.bindDouble(6, _tmpTemp)
        }
        val _tmpHumidity: Long? = entity.humidity?.toLong()
        if (_tmpHumidity == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, _tmpHumidity)
        }
        val _tmpVisibility: Long? = entity.visibility?.toLong()
        if (_tmpVisibility == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, _tmpVisibility)
        }
        val _tmpWindSpeed: Double? = entity.windSpeed?.toDouble()
        if (_tmpWindSpeed == null) {
            statement.bindNull(9)
        } else {
            statement.bindDouble(9, _tmpWindSpeed)
        }
        val _tmpWindGust: Double? = entity.windGust?.toDouble()
        if (_tmpWindGust == null) {
            statement.bindNull(10)
        } else {
            statement.bindDouble(10, _tmpWindGust)
        }
        val _tmpClouds: Long? = entity.clouds?.toLong()
        if (_tmpClouds == null) {
            statement.bindNull(11)
        } else {
            statement.bindLong(11, _tmpClouds)
        }
    }
}
