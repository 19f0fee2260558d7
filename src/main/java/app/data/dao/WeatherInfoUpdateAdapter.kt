/*
 * Updates the WeatherInfo row found by its id and overwrites all eleven columns from the entity,
 * using the same encodings as WeatherInfoInsertAdapter. UPDATE OR REPLACE removes a row that would
 * clash on a unique constraint instead of aborting. If no row has that id, nothing is written.
 */
package app.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import app.data.converter.Converters
import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.WeatherInfo

class WeatherInfoUpdateAdapter(
    val dao: WeatherInfoDaoImpl,
    database: Database_Impl
) : EntityDeletionOrUpdateAdapter<WeatherInfo>(database) {
    /**
     * There are twelve placeholders: eleven for SET and the last for the WHERE id.
     */
    override fun createQuery(): String =
        "UPDATE OR REPLACE `weatherInfo` SET `id` = ?,`checkInId` = ?,`createdAt` = ?,`weatherType` = ?,`weatherId` = ?,`temp` = ?,`humidity` = ?,`visibility` = ?,`windSpeed` = ?,`windGust` = ?,`clouds` = ? WHERE `id` = ?"

    override fun bind(
        statement: SupportSQLiteStatement,
        entity: WeatherInfo
    ) {
        // id is written into SET as well as WHERE, so the row keeps its id. There is no nullif
        // here as in the insert adapter, so an id of 0 only matches a row whose id is 0.
        val _tmp: Long = entity.id
        statement.bindLong(1, _tmp)
        val _tmp_1: Long = entity.checkInId
        statement.bindLong(2, _tmp_1)
        val _tmp_2: Long = Converters.toEpochSeconds(entity.createdAt)
        statement.bindLong(3, _tmp_2)
        // A null weatherType sets the stored name to NULL rather than keeping the old value, and
        // every optional field below behaves the same way.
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
        // id is bound again for the WHERE clause and must be the id of the row to change.
        val _tmp_4: Long = entity.id
        statement.bindLong(12, _tmp_4)
    }
}
