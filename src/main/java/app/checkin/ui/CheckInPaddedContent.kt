package app.checkin.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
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
import theme.LocalAppDimensions
import app.screens.toolbox.HomeTool
import java.time.LocalDateTime

/**
 * Content slot that receives padding values. It wraps the check-in layout in a full-width
 * container with the theme's horizontal padding and passes every field through to
 * CheckInColumnContent.
 */
class CheckInPaddedContent(val sheetState: u0.B_2, val isEditing: Boolean, val moodItems: List<ReflectTakeAway>, val listState: M0.p0_2, val animation: androidx.compose.animation.f_2, val checkIn: CheckIn, val position: Int, val colors: j0.o_2, val elevation: Float, val scrollState: M0.p0_2, val focusState: M0.t0_2<e1.c_2>, val checkInDetails: CheckInAndDetails, val moods: List<Mood>, val showHistory: Boolean, val onMoodClick: Function0<Unit>, val moodIndex: Int, val isLoading: Boolean, val previousDetails: CheckInAndDetails, val isDark: Boolean, val onWeatherTap: Function0<Unit>, val onAddTag: Function0<Unit>, val onSave: Function0<Unit>, val onDelete: Function0<Unit>, val onNoteChange: Function1<String, Unit>, val maxLines: Int, val colorIds: List<Int>, val onMoodSelected: Function0<Mood>, val onDateClick: Function0<AudioPlaybackState>, val onBack: Function0<Unit>, val weather: WeatherInfoData, val startHour: Int, val endHour: Int, val stepCount: Int, val screenState: CheckInScreenState, val noteEditor: CheckInOption, val onPhotoAdd: Function0<Unit>, val reminders: List<ReflectPromptModel>, val onReminderAdd: Function0<Unit>, val onTagSelected: Function1<Mood, Unit>, val tags: List<HomeTool>, val onTagRemove: Function1<HomeTool, Unit>, val onTagAdd: Function0<Unit>, val columnCount: Int, val onTimeSelected: Function0<LocalDateTime>, val onCountChange: Function0<Int>, val onSubmit: Function0<Unit>, val isReadOnly: Boolean, val customTags: List<Pair<CustomTagEntity, Int>>, val showTags: Boolean, val onCustomTagDialog: Function0<NorvoLix>, val onPhraseConfirm: Function2<String, String, Unit>) : Lambda<Unit>(3), Function3<t0.n0_2, Composer, Int, Unit> {

    override fun invoke(paddingValues: t0.n0_2, composer: Composer, n: Int) {
        var identityHashCode = n
        // A zero in bits 1–3 means the caller gave no change state for paddingValues, so the
        // composer is asked. A result of 4 marks it changed and 2 marks it unchanged.
        if ((identityHashCode and 14) == 0) {
            identityHashCode = (if (composer.changed(paddingValues)) 4 else 2) or identityHashCode
        }
        // Unchanged input and a skipping composer: nothing to recompose
        if ((identityHashCode and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Reading LocalAppDimensions through the composer ties this block to that local, so a new
        // horizontalPadding recomposes it. The vertical padding stays at 0.
        val modifier = androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.g_2.d(Modifier, 1.0f), composer.consume(LocalAppDimensions).horizontalPadding, 0.0f, 2)
        val alignment: Y0.d_2.a_2 = Y0.b_2.a_2.n
        // paddingValues from this scope is the only value added here; every other argument is a
        // field passed through unchanged. elevation holds the remembered quarter measure computed
        // in CheckInBoxConstraintsLambda.
        u0.b_2.a(modifier, sheetState, null, false, null, alignment, null, false, CheckInColumnContent(isEditing, moodItems, paddingValues, listState, animation, checkIn, position, colors, elevation, sheetState, scrollState, focusState, checkInDetails, moods, showHistory, onMoodClick, moodIndex, isLoading, previousDetails, isDark, onWeatherTap, onAddTag, onSave, onDelete, onNoteChange, maxLines, colorIds, onMoodSelected, onDateClick, onBack, weather, startHour, endHour, stepCount, screenState, noteEditor, onPhotoAdd, reminders, onReminderAdd, onTagSelected, tags, onTagRemove, onTagAdd, columnCount, onTimeSelected, onCountChange, onSubmit, isReadOnly, customTags, showTags, onCustomTagDialog, onPhraseConfirm), composer, 196608, 220)
    }
}
