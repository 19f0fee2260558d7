/*
 * Turns CSV rows, after the header rows, into CheckInImport values and drops any row that fails to
 * parse. The timestamp locale is detected once from the first data row and reused for the later
 * rows through the shared locale variable. Columns map as follows: 0 is the timestamp, 1 emotions,
 * 2 to 4 tags, 5 energy, 6 focus, 7 to 11 weather and place, and 12 stressors.
 */
package app.repository

import app.events.TagListParser
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.data.local.entity.WeatherInfo
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import moodlist.WeatherType

internal suspend fun CheckInRepository.loadCheckInsToImport(
    source: CheckInCsvSource,
): List<CheckInImport> {
    // This works only because the lazy sequence handles rows in order, so row 0 sets the locale
    // before any later row reads it.
    var locale = Locale.getDefault()
    // The index counts rows after the header is dropped, and missing columns read as empty strings
    // instead of throwing.
    return source.iterator().asSequence().drop(source.headerCount).mapIndexedNotNull { index, csvRow ->
        fun at(i: Int): String = csvRow.getOrNull(i).orEmpty()

        // The first row decides which locale is used to parse every timestamp
        if (index == 0) {
            val timestamp = at(0).trim()
            // The fold keeps the last available locale that parses the timestamp, and falls back
            // to the default if none does.
            locale = Locale.getAvailableLocales().fold(Locale.getDefault()) { found, l ->
                try {
                    LocalDateTime.parse(
                        timestamp,
                        DateTimeFormatter.ofPattern("yyyy EEE MMM d h:mm a", l)
                    )
                    l
                } catch (_: Throwable) {
                    found
                }
            }
        }

        try {
            val timestamp = at(0).trim()
            val dateTime = LocalDateTime.parse(
                timestamp,
                DateTimeFormatter.ofPattern("yyyy EEE MMM d h:mm a", locale)
            )
            // For example, "Happy;Calm" gives "happy" and "calm", while "Happy" alone leaves
            // second null.
            val emotions = at(1).trim().split(';')
            val happy = emotions.first().lowercase()
            val second = emotions.getOrNull(1)?.lowercase()
            val stressors = at(12)
            // Blank or non-numeric energy and focus values become 0.
            val energy = at(5).trim().toIntOrNull() ?: 0
            val focus = at(6).trim().toIntOrNull() ?: 0
            val weatherText = at(7).trim()
            val place = at(8).trim()
            val country = at(9).trim()
            val weatherKey = at(10).trim()
            // Weather info exists only when column 10 matches a known key, and temp is null if
            // column 11 is not a float.
            val weatherType =
                (WeatherType.all.find { w -> w.key == weatherKey })?.let { weatherType ->
                    WeatherInfo(
                        checkInId = 0L,
                        weatherType = weatherType,
                        temp = at(11).trim().toFloatOrNull()
                    )
                }
            // Tags are concatenated in the order WHO from column 2, WHAT from column 4, then WHERE
            // from column 3.
            val affann = TagListParser.parse(at(2).removeSurrounding("\""))
                .map { a -> CustomTagEntity(name = a, type = TagTypeEnum.WHO) } +
                    TagListParser.parse(at(4).removeSurrounding("\""))
                        .map { e ->
                            CustomTagEntity(
                                name = e,
                                type = TagTypeEnum.WHAT
                            )
                        } +
                    TagListParser.parse(at(3).removeSurrounding("\""))
                        .map { l -> CustomTagEntity(name = l, type = TagTypeEnum.WHERE) }
            CheckInImport(
                dateTime = dateTime,
                happy = happy,
                second = second,
                stressors = stressors,
                energy = energy,
                focus = focus,
                weather = weatherText,
                place = place,
                country = country,
                weatherInfo = weatherType,
                custom = affann
            )
        } catch (e: Exception) {
            // A null here makes mapIndexedNotNull skip the row.
            null
        }
    }.toList()
}
