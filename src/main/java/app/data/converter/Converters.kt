/*
 * Converts column types for Room in both directions. Instance methods use the injected Moshi to
 * store lists, a map and mood coordinates as JSON text. The static companion functions handle
 * enums, epoch-second timestamps and semicolon-separated lists without Moshi. Several readers fall
 * back to an empty list or a default constant instead of failing when given empty text or unknown
 * enum names.
 */
package app.data.converter

import androidx.room.TypeConverter
import app.remote2.CheckInAction
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.lanmenia.telviren.data.local.entity.CaptionAlignment
import org.lanmenia.telviren.data.local.entity.MoodCoordinates
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

class Converters(val moshi: Moshi) {

    @TypeConverter
    fun serializeCaptionAlignments(data: List<CaptionAlignment>): String {
        val listType = Types.newParameterizedType(List::class.java, CaptionAlignment::class.java)
        return moshi.adapter<List<CaptionAlignment>>(listType).toJson(data)
    }

    @TypeConverter
    fun serializeStrings(list: List<String>?): String {
        val listType = Types.newParameterizedType(List::class.java, String::class.java)
        return moshi.adapter<List<String>>(listType).toJson(list)
    }

    @TypeConverter
    fun serializeMap(map: Map<String, String>?): String {
        val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        return moshi.adapter<Map<String, String>>(type).toJson(map)
    }

    @TypeConverter
    fun parseCaptionAlignments(data: String): List<CaptionAlignment> {
        // Empty text yields an empty list without invoking Moshi, and a JSON null also maps to an
        // empty list, so callers never see null.
        if (data.isEmpty()) {
            return emptyList()
        }
        val listType = Types.newParameterizedType(List::class.java, CaptionAlignment::class.java)
        return moshi.adapter<List<CaptionAlignment>>(listType).fromJson(data) ?: emptyList()
    }

    @TypeConverter
    fun parseMoodCoordinates(value: String?): MoodCoordinates? {
        return moshi.adapter<MoodCoordinates>(MoodCoordinates::class.java).fromJson(value)
    }

    @TypeConverter
    fun parseStringList(value: String?): List<String>? {
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        return moshi.adapter<List<String>>(type).fromJson(value)
    }

    companion object {
        @TypeConverter
        @JvmStatic
        fun joinSemicolonList(list: List<Any?>?): String {
            // Each element is written with toString, so a null element becomes the text null, and
            // a null list is stored as empty text.
            return list?.joinToString(";") ?: ""
        }

        @TypeConverter
        @JvmStatic
        fun toEpochSeconds(dateTime: OffsetDateTime): Long {
            // Only whole seconds are kept, and the offset and any fraction of a second are
            // dropped, so 10:00:30.5+02:00 reads back through epochToDateTime as 08:00:30Z.
            return dateTime.toEpochSecond()
        }

        @TypeConverter
        @JvmStatic
        fun actionName(action: CheckInAction): String {
            return action.name
        }


        @TypeConverter
        @JvmStatic
        fun tagTypeToString(value: TagTypeEnum): String {
            return when (value) {
                // These lowercase strings must match those in parseTagType for values to
                // round-trip.
                TagTypeEnum.WHERE -> "where"
                TagTypeEnum.WHAT -> "what"
                TagTypeEnum.WHO -> "who"
            }
        }


        @TypeConverter
        @JvmStatic
        fun homeStateName(value: ToolTheme): String {
            // Stores the constant's exact name, which parseHomeState matches case-sensitively, so
            // a renamed constant reads back as RETHINK.
            return value.name
        }


        @TypeConverter
        @JvmStatic
        fun parseFloatList(json: String): ArrayList<Float> {
            val parts: List<String> = json.split(";")
            val floatList = ArrayList<Float>()
            // Parts that are not numbers are skipped: "1.5;null;2" gives [1.5, 2.0], and empty
            // text splits into one empty part, giving an empty list.
            for (part in parts) {
                val floatValue = part.toFloatOrNull() // Convert String to Float
                if (floatValue != null) {
                    floatList.add(floatValue)
                }
            }
            return floatList
        }


        @TypeConverter
        @JvmStatic
        fun epochToDateTime(epochSecond: Long): OffsetDateTime {
            return OffsetDateTime.of(LocalDateTime.ofEpochSecond(epochSecond, 0, ZoneOffset.UTC), ZoneOffset.UTC)
        }

        @TypeConverter
        @JvmStatic
        fun parseAction(data: String): CheckInAction {
            return try {
                // valueOf needs the exact constant name as written by actionName, and any mismatch
                // is caught below.
                CheckInAction.valueOf(data)
            } catch (e: Exception) {
                // Fallback if the stored value is invalid or not recognized
                CheckInAction.CUSTOM
            }
        }


        @TypeConverter
        @JvmStatic
        fun parseTagType(value: String): TagTypeEnum {
            // Matching is case-sensitive, so "WHO" falls through to WHERE like any other unknown
            // text.
            return when (value) {
                "who" -> TagTypeEnum.WHO
                "what" -> TagTypeEnum.WHAT
                "where" -> TagTypeEnum.WHERE
                else -> TagTypeEnum.WHERE // Default for unrecognized values
            }
        }

        @TypeConverter
        @JvmStatic
        fun parseHomeState(value: String): ToolTheme {
            return ToolTheme.entries.find { it.name == value } ?: ToolTheme.RETHINK
        }


    }
}
