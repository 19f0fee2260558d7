package app.importdata.model

import java.time.LocalDateTime
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.WeatherInfo

/**
 * One row of a check-in CSV file, read and waiting to be stored: the time, the first and optional
 * second feeling (by name), the note, energy and focus, the weather (text, place, country and, for a
 * known weather key, its [weatherInfo]) and the tags (WHO, WHAT, WHERE) to add to the check-in.
 */
data class ImportedCheckIn(
    val dateTime: LocalDateTime,
    val happy: String,
    val second: String?,
    val stressors: String,
    val energy: Int,
    val focus: Int,
    val weather: String,
    val place: String,
    val country: String,
    val weatherInfo: WeatherInfo?,
    val custom: List<CustomTagEntity>,
)
