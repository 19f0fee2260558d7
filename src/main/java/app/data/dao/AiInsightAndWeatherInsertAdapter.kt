/*
 * Binds either an AiInsight or a WeatherInfo to one Room insert statement. The table, the conflict
 * rule and the column layout all come from the kind fixed at construction. createQuery supplies
 * the SQL and bind fills its parameters for each entity, so both must see the same kind. bind
 * casts the entity to the class that kind selects, and any other entity throws ClassCastException.
 */
package app.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import app.data.converter.Converters
import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.WeatherInfo
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight

// kind 0 writes AiInsight rows, any other kind writes WeatherInfo rows.
class AiInsightAndWeatherInsertAdapter(
    val dao: GenericInsertDao<*>,
    database: Database_Impl,
    val kind: Int
) : EntityInsertionAdapter<Any>(database) {
    /**
     * Kind 0 uses INSERT OR REPLACE, so an insight that clashes with an existing key replaces that
     * row. Other kinds use INSERT OR IGNORE, so a clashing weather row is skipped and the stored
     * one is kept. In both, nullif(?, 0) turns a bound id of 0 into NULL so the database can
     * choose the key.
     */
    override fun createQuery(): String {
        when (this.kind) {
            0 ->
                return "INSERT OR REPLACE INTO `ai_insights` (`id`,`title`,`body`,`isBookmarked`,`associatedCheckInIds`,`associatedCheckInIdsToHighlights`,`startDate`,`interval`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

            else ->
                return "INSERT OR IGNORE INTO `weatherInfo` (`id`,`checkInId`,`createdAt`,`weatherType`,`weatherId`,`temp`,`humidity`,`visibility`,`windSpeed`,`windGust`,`clouds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
        }
    }

    override fun bind(
        statement: SupportSQLiteStatement,
        entity: Any
    ) {
        // Parameter indexes are 1-based and follow the column order written in createQuery.
        // Changing one without the other shifts values into the wrong columns.
        when (this.kind) {
            0 -> {
                val local_entity: AiInsight = entity as AiInsight
                val _tmp: Long = local_entity.id
                statement.bindLong(1, _tmp)
                statement.bindString(2, local_entity.title)
                statement.bindString(3, local_entity.body)
                // The flag is stored as 1 or 0 because SQLite has no boolean type.
                val _tmp_1: Int = if (local_entity.isBookmarked) 1 else 0
                statement.bindLong(4, _tmp_1.toLong())
                // dao must be an AiInsightDao_Impl here, since its converters turn the two
                // collection fields into strings. Any other dao makes this cast throw.
                val insightDao = dao as AiInsightDao_Impl
                val _tmp_2 =
                    AiInsightDao_Impl.getConverters(insightDao).serializeStrings(local_entity.associatedCheckInIds)
                statement.bindString(5, _tmp_2)
                val _tmp_3 =
                    AiInsightDao_Impl.getConverters(insightDao).serializeMap(
                            local_entity.associatedCheckInIdsToHighlights)
                statement.bindString(6, _tmp_3)
                // The start date is stored as a count of days from the epoch day, so ten days
                // after it binds 10.
                val _tmp_4: Long = local_entity.startDate.toEpochDay()
                statement.bindLong(7, _tmp_4)
                val _tmp_5: Int = local_entity.interval
                statement.bindLong(8, _tmp_5.toLong())
            }
            else -> {
                // This branch binds the same eleven columns in the same order as
                // WeatherInfoInsertAdapter; only the conflict rule chosen in createQuery differs.
                val local_entity_1: WeatherInfo = entity as WeatherInfo
                val _tmp_6: Long = local_entity_1.id
                statement.bindLong(1, _tmp_6)
                val _tmp_7: Long = local_entity_1.checkInId
                statement.bindLong(2, _tmp_7)
                val weatherDao = dao as WeatherInfoDaoImpl
                val _tmp_8: Long =
                    Converters.toEpochSeconds(local_entity_1.createdAt)
                statement.bindLong(3, _tmp_8)
                // Each optional field from here on binds SQL NULL when absent rather than a number
                // such as 0, so a missing reading stays distinct from a real zero. weatherType is
                // stored by its enum name.
                val _tmp_9: String? = local_entity_1.weatherType?.name
                if (_tmp_9 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmp_9)
                }
                val _tmpWeatherId: Long? = local_entity_1.weatherId?.toLong()
                if (_tmpWeatherId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpWeatherId)
                }
                val _tmpTemp: Double? = local_entity_1.temp?.toDouble()
                if (_tmpTemp == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindDouble(6, _tmpTemp)
                }
                val _tmpHumidity: Long? = local_entity_1.humidity?.toLong()
                if (_tmpHumidity == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpHumidity)
                }
                val _tmpVisibility: Long? = local_entity_1.visibility?.toLong()
                if (_tmpVisibility == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpVisibility)
                }
                val _tmpWindSpeed: Double? = local_entity_1.windSpeed?.toDouble()
                if (_tmpWindSpeed == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindDouble(9, _tmpWindSpeed)
                }
                val _tmpWindGust: Double? = local_entity_1.windGust?.toDouble()
                if (_tmpWindGust == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindDouble(10, _tmpWindGust)
                }
                val _tmpClouds: Long? = local_entity_1.clouds?.toLong()
                if (_tmpClouds == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpClouds)
                }
            }
        }
    }
}
