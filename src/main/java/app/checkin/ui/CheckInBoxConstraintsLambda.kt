package app.checkin.ui

import J0.t2_2
import androidx.compose.runtime.Composer
import app.data.converter.NorvoLix
import app.checkin.recordvoice.AudioPlaybackState
import kotlin.jvm.internal.Lambda
import obvavia.CheckInOption
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import app.flow.ReflectPromptModel
import app.repository.ReflectTakeAway
import theme.LocalAppColorPalette
import app.screens.toolbox.HomeTool
import java.time.LocalDateTime

/**
 * Body of a constraints scope. MoodGalleryContent fills one slot, and CheckInPaddedContent fills
 * the content slot on the palette's secondary color.
 */
class CheckInBoxConstraintsLambda(val focusState: M0.p0_2, val contentState: M0.t0_2<e1.c_2>, val moods: List<Mood>, val sheetState: u0.B_2, val isEditing: Boolean, val moodItems: List<ReflectTakeAway>, val listState: M0.p0_2, val animation: androidx.compose.animation.f_2, val checkIn: CheckIn, val selectedIndex: Int, val colors: j0.o_2, val checkInDetails: CheckInAndDetails, val showHistory: Boolean, val onMoodClick: Function0<Unit>, val moodIndex: Int, val isLoading: Boolean, val previousDetails: CheckInAndDetails, val isDark: Boolean, val onWeatherTap: Function0<Unit>, val onAddTag: Function0<Unit>, val onSave: Function0<Unit>, val onDelete: Function0<Unit>, val onNoteChange: Function1<String, Unit>, val maxLines: Int, val colorIds: List<Int>, val onMoodSelected: Function0<Mood>, val onDateClick: Function0<AudioPlaybackState>, val onBack: Function0<Unit>, val weather: WeatherInfoData, val startHour: Int, val endHour: Int, val stepCount: Int, val screenState: CheckInScreenState, val tagCallbacks: CheckInOption, val onPhotoAdd: Function0<Unit>, val prompts: List<ReflectPromptModel>, val onReminderAdd: Function0<Unit>, val onTagSelected: Function1<Mood, Unit>, val tags: List<HomeTool>, val onTagRemove: Function1<HomeTool, Unit>, val onTagAdd: Function0<Unit>, val columnCount: Int, val onTimeSelected: Function0<LocalDateTime>, val onCountChange: Function0<Int>, val onSubmit: Function0<Unit>, val isReadOnly: Boolean, val customTags: List<Pair<CustomTagEntity, Int>>, val showTags: Boolean, val onCustomTagDialog: Function0<NorvoLix>, val onPhraseConfirm: Function2<String, String, Unit>) : Lambda<Unit>(3), Function3<t0.n_2, Composer, Int, Unit> {

    override fun invoke(boxWithConstraintsScope: t0.n_2, composer: Composer, n: Int) {
        var n: Int = n
        // A zero in bits 1–3 means no change state came in for the scope, so the composer decides.
        // 4 means changed and 2 means unchanged.
        if ((n and 14) == 0) {
            n = (if (composer.changed(boxWithConstraintsScope)) 4 else 2) or n
        }
        // Unchanged input and a skipping composer: nothing to recompose
        if ((n and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // A quarter of the scope's measure, computed once and remembered
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            // This runs only on first composition because the remember has no key. If the
            // constraints change later, the old value stays. For example, e() returning 400 stores
            // 100.
            val quarter = boxWithConstraintsScope.e() * 0.25f
            remembered = U1.e_2(quarter)
            composer.updateRememberedValue(remembered)
        }

        // This value is passed as CheckInPaddedContent's elevation argument.
        var dimension: Float = (remembered as U1.e_2).a
        // The fixed key keeps this composable lambda's identity stable across recompositions.
        val galleryContent: U0.a_2 = U0.c_2.b(-1532404057, composer, MoodGalleryContent(focusState, contentState, moods))
        val secondaryColor: Long = composer.consume(LocalAppColorPalette).secondary
        // The argument order differs from the field names. selectedIndex becomes position,
        // focusState becomes scrollState, and contentState becomes focusState.
        t2_2.a(null, galleryContent, null, null, null, 0, secondaryColor, 0L, null, U0.c_2.b(2098706620, composer, CheckInPaddedContent(sheetState, isEditing, moodItems, listState, animation, checkIn, selectedIndex, colors, dimension, focusState, contentState, checkInDetails, moods, showHistory, onMoodClick, moodIndex, isLoading, previousDetails, isDark, onWeatherTap, onAddTag, onSave, onDelete, onNoteChange, maxLines, colorIds, onMoodSelected, onDateClick, onBack, weather, startHour, endHour, stepCount, screenState, tagCallbacks, onPhotoAdd, prompts, onReminderAdd, onTagSelected, tags, onTagRemove, onTagAdd, columnCount, onTimeSelected, onCountChange, onSubmit, isReadOnly, customTags, showTags, onCustomTagDialog, onPhraseConfirm)), composer, 805306416, 445)
    }
}
