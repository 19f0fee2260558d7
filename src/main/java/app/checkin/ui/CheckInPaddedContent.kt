/*
 * Renders the scrolling body of the check-in screen as a LazyColumn that fills its parent, is
 * indented by the theme's horizontal padding and centers its items. The Scaffold's PaddingValues
 * are not applied as a modifier here. They go, with every other constructor value, into
 * CheckInColumnContent, which builds the list items. sheetState is both the list's scroll state
 * and an argument to that builder, so the items and the list share one LazyListState.
 */
@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package app.checkin.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.data.converter.NorvoLix
import app.checkin.recordvoice.AudioPlaybackState
import obvavia.CheckInOption
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import app.flow.ReflectPromptModel
import app.repository.ReflectTakeAway
import app.theme.LocalAppDimensions
import app.screens.toolbox.HomeTool
import java.time.LocalDateTime
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.geometry.Offset

/**
 * Holds the body's inputs until invoke is called. elevation carries the height-derived size from
 * the caller, and scrollState carries the caller's focusState.
 */
class CheckInPaddedContent(val sheetState: LazyListState, val isEditing: Boolean, val moodItems: List<ReflectTakeAway>, val listState: MutableFloatState, val animation: androidx.compose.animation.SharedTransitionScope, val checkIn: CheckIn, val position: Int, val colors: AnimatedContentScope, val elevation: Float, val scrollState: MutableFloatState, val focusState: MutableState<Offset>, val checkInDetails: CheckInAndDetails, val moods: List<Mood>, val showHistory: Boolean, val onMoodClick: Function0<Unit>, val moodIndex: Int, val isLoading: Boolean, val previousDetails: CheckInAndDetails, val isDark: Boolean, val onWeatherTap: Function0<Unit>, val onAddTag: Function0<Unit>, val onSave: Function0<Unit>, val onDelete: Function0<Unit>, val onNoteChange: Function1<String, Unit>, val maxLines: Int, val colorIds: List<Int>, val onMoodSelected: Function0<Mood>, val onDateClick: Function0<AudioPlaybackState>, val onBack: Function0<Unit>, val weather: WeatherInfoData, val startHour: Int, val endHour: Int, val stepCount: Int, val screenState: CheckInScreenState, val noteEditor: CheckInOption, val onPhotoAdd: Function0<Unit>, val reminders: List<ReflectPromptModel>, val onReminderAdd: Function0<Unit>, val onTagSelected: Function1<Mood, Unit>, val tags: List<HomeTool>, val onTagRemove: Function1<HomeTool, Unit>, val onTagAdd: Function0<Unit>, val columnCount: Int, val onTimeSelected: Function0<LocalDateTime>, val onCountChange: Function0<Int>, val onSubmit: Function0<Unit>, val isReadOnly: Boolean, val customTags: List<Pair<CustomTagEntity, Int>>, val showTags: Boolean, val onCustomTagDialog: Function0<NorvoLix>, val onPhraseConfirm: Function2<String, String, Unit>) {

    // Called with the Scaffold's inner padding. It must run in composition because it reads
    // LocalAppDimensions.
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading LocalAppDimensions ties this block to that local, so a new horizontalPadding
        // recomposes it. The vertical padding stays at 0.
        val modifier = Modifier.fillMaxSize(1.0f).padding(horizontal = LocalAppDimensions.current.horizontalPadding)
        // Centers each child within the width left over after the horizontal padding.
        val alignment: Alignment.Horizontal = Alignment.CenterHorizontally
        // LazyColumn takes its state as the second positional argument, so sheetState controls and
        // reports scrolling. The CheckInColumnContent instance is the content lambda and runs with
        // the LazyListScope receiver. paddingValues is handed to it instead of contentPadding, so
        // clearance below the top bar depends on what its items do. Argument order matters:
        // sheetState is passed twice, and the caller's listState and scrollState are both
        // MutableFloatState.
        LazyColumn(modifier, sheetState, horizontalAlignment = alignment, content = CheckInColumnContent(isEditing, moodItems, paddingValues, listState, animation, checkIn, position, colors, elevation, sheetState, scrollState, focusState, checkInDetails, moods, showHistory, onMoodClick, moodIndex, isLoading, previousDetails, isDark, onWeatherTap, onAddTag, onSave, onDelete, onNoteChange, maxLines, colorIds, onMoodSelected, onDateClick, onBack, weather, startHour, endHour, stepCount, screenState, noteEditor, onPhotoAdd, reminders, onReminderAdd, onTagSelected, tags, onTagRemove, onTagAdd, columnCount, onTimeSelected, onCountChange, onSubmit, isReadOnly, customTags, showTags, onCustomTagDialog, onPhraseConfirm))
    }
}
