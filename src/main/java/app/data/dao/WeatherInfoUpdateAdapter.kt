package app.data.dao

import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.WeatherInfo

class WeatherInfoUpdateAdapter(
    val dao: WeatherInfoDaoImpl,
    database: Database_Impl
) : F5.j_2<WeatherInfo>(database) {
    /**
     * Unlike the insert, there is no nullif here, so an id of 0 is matched literally. OR REPLACE
     * removes a conflicting row on update.
     */
    override fun b(): String =
        "UPDATE OR REPLACE `weatherInfo` SET `id` = ?,`checkInId` = ?,`createdAt` = ?,`weatherType` = ?,`weatherId` = ?,`temp` = ?,`humidity` = ?,`visibility` = ?,`windSpeed` = ?,`windGust` = ?,`clouds` = ? WHERE `id` = ?"

    override fun d(
        statement: J5.f_2,
        entity: WeatherInfo
    ) {
        val _tmp: Long = entity.id
        // The id fills index 1 (SET) and index 12 (WHERE), both from entity.id, so the key is left
        // unchanged.
        statement.Z(1, _tmp)
        val _tmp_1: Long = entity.checkInId
        statement.Z(2, _tmp_1)
        val _tmp_2: Long = dao.__converters.toEpochSeconds(entity.createdAt)
        statement.Z(3, _tmp_2)
        val _tmp_3: String? = entity.weatherType?.name
        if (_tmp_3 == null) {
            // Nullable fields bind NULL when absent, mirroring WeatherInfoInsertAdapter position
            // for position.
            statement.C0(4)
        } else {
            statement.w(4, _tmp_3)
        }
        val _tmpWeatherId: Long? = entity.weatherId?.toLong()
        if (_tmpWeatherId == null) {
            statement.C0(5)
        } else {
            statement.Z(5, _tmpWeatherId)
        }
        val _tmpTemp: Double? = entity.temp?.toDouble()
        if (_tmpTemp == null) {
            statement.C0(6)
        } else {
            statement.K(6, _tmpTemp)
        }
        val _tmpHumidity: Long? = entity.humidity?.toLong()
        if (_tmpHumidity == null) {
            statement.C0(7)
        } else {
            statement.Z(7, _tmpHumidity)
        }
        val _tmpVisibility: Long? = entity.visibility?.toLong()
        if (_tmpVisibility == null) {
            statement.C0(8)
        } else {
            statement.Z(8, _tmpVisibility)
        }
        val _tmpWindSpeed: Double? = entity.windSpeed?.toDouble()
        if (_tmpWindSpeed == null) {
            statement.C0(9)
        } else {
            statement.K(9, _tmpWindSpeed)
        }
        val _tmpWindGust: Double? = entity.windGust?.toDouble()
        if (_tmpWindGust == null) {
            statement.C0(10)
        } else {
            statement.K(10, _tmpWindGust)
        }
        val _tmpClouds: Long? = entity.clouds?.toLong()
        if (_tmpClouds == null) {
            statement.C0(11)
        } else {
            statement.Z(11, _tmpClouds)
        }
        val _tmp_4: Long = entity.id
        // The WHERE key must stay the final placeholder.
        statement.Z(12, _tmp_4)
    }
}
