/*
 * Bundles one check-in with its primary and optional second mood, chosen tags, reflections,
 * takeaways, health data and weather, and derives display values from them. Tag groups, gradients
 * and bookmarked takeaways are computed lazily once per instance from the constructor values,
 * while mood colors are recomputed on every read. The photo and audio checks reach out to storage
 * on every call and keep no state. The companion holds fixed sample instances built from other
 * entities' previews.
 */
package org.lanmenia.telviren.data.local.entity

import android.content.Context
import android.provider.OpenableColumns
import androidx.annotation.Keep
import androidx.core.net.toFile
import androidx.core.net.toUri
import app.data.converter.ColorFilter
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.zalbenor.MoodCategoryUtils

@Keep
data class CheckInAndDetails(
    val checkIn: CheckIn,
    val mood: Mood,
    val secondMood: Mood?,
    val selectedTags: List<CustomTagEntity>,
    val reflections: List<OpenAIMessageEntity> = emptyList(),
    val takeaways: List<ReflectTakeAwayEntity> = emptyList(),
    val checkInHealthData: CheckInHealthData? = null,
    val weatherInfo: WeatherInfo?,
) {

    /**
     * listOfNotNull drops a null secondMood, so this holds one or two moods with the primary
     * first; moodColors and moodGradients keep that order, so index 0 always belongs to mood.
     */
    val listMoods: List<Mood>
        get() = listOfNotNull(mood, secondMood)

    /**
     * A getter, so the colors are mapped again on each access rather than cached like the lazy
     * lists below.
     */
    val moodColors: List<Color>
        get() {
            return listMoods.map { with(MoodCategoryUtils) { it.moodCategory.accentColor() } }
        }

    /**
     * Computed on first read and cached for this instance; later reads reuse the same filtered
     * list.
     */
    val whereTags: List<CustomTagEntity> by lazy {
        selectedTags.filter { it.type == TagTypeEnum.WHERE }
    }
    val whoTags: List<CustomTagEntity> by lazy {
        selectedTags.filter { it.type == TagTypeEnum.WHO }
    }
    val whatTags: List<CustomTagEntity> by lazy {
        selectedTags.filter { it.type == TagTypeEnum.WHAT }
    }
    val moodGradients: List<Brush> by lazy {
        listMoods.map { it.moodCategory.gradient }
    }

    companion object {
        val preview1 = CheckInAndDetails(
            checkIn = CheckIn.Preview1,
            mood = Mood.Preview1,
            secondMood = Mood.Preview2,
            selectedTags = CustomTagEntity.Previews,
            checkInHealthData = CheckInHealthData.preview1,
            weatherInfo = null,
        )

        val preview2 = CheckInAndDetails(
            checkIn = CheckIn.Preview2,
            mood = Mood.Preview2,
            secondMood = null,
            selectedTags = CustomTagEntity.Previews,
            checkInHealthData = CheckInHealthData.preview2,
            weatherInfo = null,
        )

        val preview3 = CheckInAndDetails(
            checkIn = CheckIn.Preview3,
            mood = Mood.Preview3,
            secondMood = null,
            selectedTags = CustomTagEntity.Previews,
            checkInHealthData = CheckInHealthData.preview3,
            weatherInfo = null,
        )
    }

    val bookmarkedTakeaways: List<ReflectTakeAwayEntity> by lazy {
        takeaways.filter { it.isBookMarked }
    }

    val id: Long
        get() = checkIn.id

    /**
     * True only when photoUri is non-blank, the resolver returns a cursor, and its first row
     * reports a size above zero; a null cursor gives false through the elvis branch.
     */
    fun checkImageExists(context: Context): Boolean {
        if (checkIn.photoUri.isBlank()) {
            return false
        }

        val uri = checkIn.photoUri.toUri()
        return try {
            val cursor = context.contentResolver.query(uri, null, null, null, null)?.use {
                it.moveToFirst()
                // If the provider has no SIZE column, getColumnIndex gives -1, and on an empty
                // cursor moveToFirst fails; getLong then throws and the catch below turns that
                // into false.
                it.getLong(it.getColumnIndex(OpenableColumns.SIZE)) > 0
            } ?: false

            return cursor
        } catch (e: Exception) {
            false
        }
    }

    fun filterFirstMood(filterColor: ColorFilter): Mood? {
        return mood.filterByColor(filterColor)
    }

    /**
     * With no second mood this returns null without calling filterByColor.
     */
    fun filterSecondMood(filterColor: ColorFilter): Mood? {
        return secondMood?.filterByColor(filterColor)
    }

    fun hasAudioClipAttached(): Boolean {
        if (checkIn.audioRecordUri.isBlank()) {
            return false
        }

        // audioRecordUri holds a bare file path; adding the file scheme lets toFile() convert the
        // Uri, since it only accepts file URIs, and existence is then checked on disk.
        val uri = "file://${checkIn.audioRecordUri}".toUri()
        return uri.toFile().exists()
    }
}
