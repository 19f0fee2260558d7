/*
 * Builds the check-in screen inside a BoxWithConstraints scope. invoke turns the available height
 * into a remembered size, then composes a Scaffold with MoodGalleryContent as its top bar and
 * CheckInPaddedContent as its body. The class only stores state holders, data and callbacks until
 * it is called. invoke passes them on, so the top bar and the body receive the same focusState and
 * contentState objects and share that state.
 */
@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package app.checkin.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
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
import app.theme.LocalAppColorPalette
import app.screens.toolbox.HomeTool
import java.time.LocalDateTime
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.geometry.Offset

/**
 * Callable holder for the screen's inputs: construct it with every value, then call it with a
 * BoxWithConstraintsScope from composable code.
 */
class CheckInBoxConstraintsLambda(val focusState: MutableFloatState, val contentState: MutableState<Offset>, val moods: List<Mood>, val sheetState: LazyListState, val isEditing: Boolean, val moodItems: List<ReflectTakeAway>, val listState: MutableFloatState, val animation: androidx.compose.animation.SharedTransitionScope, val checkIn: CheckIn, val selectedIndex: Int, val colors: AnimatedContentScope, val checkInDetails: CheckInAndDetails, val showHistory: Boolean, val onMoodClick: Function0<Unit>, val moodIndex: Int, val isLoading: Boolean, val previousDetails: CheckInAndDetails, val isDark: Boolean, val onWeatherTap: Function0<Unit>, val onAddTag: Function0<Unit>, val onSave: Function0<Unit>, val onDelete: Function0<Unit>, val onNoteChange: Function1<String, Unit>, val maxLines: Int, val colorIds: List<Int>, val onMoodSelected: Function0<Mood>, val onDateClick: Function0<AudioPlaybackState>, val onBack: Function0<Unit>, val weather: WeatherInfoData, val startHour: Int, val endHour: Int, val stepCount: Int, val screenState: CheckInScreenState, val tagCallbacks: CheckInOption, val onPhotoAdd: Function0<Unit>, val prompts: List<ReflectPromptModel>, val onReminderAdd: Function0<Unit>, val onTagSelected: Function1<Mood, Unit>, val tags: List<HomeTool>, val onTagRemove: Function1<HomeTool, Unit>, val onTagAdd: Function0<Unit>, val columnCount: Int, val onTimeSelected: Function0<LocalDateTime>, val onCountChange: Function0<Int>, val onSubmit: Function0<Unit>, val isReadOnly: Boolean, val customTags: List<Pair<CustomTagEntity, Int>>, val showTags: Boolean, val onCustomTagDialog: Function0<NorvoLix>, val onPhraseConfirm: Function2<String, String, Unit>) {

    // Must run inside composition, because it calls remember and reads a composition local.
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // A quarter of the scope's measure, computed once and remembered
        // This runs only on first composition because the remember has no key. If the constraints
        // change later, the old value stays. For example, a maxHeight of 400 stores 100.
        val remembered = remember { Dp(boxWithConstraintsScope.maxHeight.value * 0.25f) }

        // The remembered Dp unwrapped to a plain Float, for example 100 for 100.dp. It reaches
        // CheckInPaddedContent as that class's elevation argument.
        var dimension: Float = remembered.value
        // Reading the palette's current value here makes this block recompose when the palette
        // changes, and its secondary color fills the Scaffold's container.
        val secondaryColor = LocalAppColorPalette.current.secondary
        // Arguments to CheckInPaddedContent are positional and are renamed on the way: focusState
        // arrives as scrollState and contentState arrives as focusState. listState and focusState
        // are both MutableFloatState, so swapping them would still compile. The Scaffold passes
        // its inner padding in as it.
        Scaffold(topBar = { MoodGalleryContent(focusState, contentState, moods)() }, containerColor = secondaryColor, content = { CheckInPaddedContent(sheetState, isEditing, moodItems, listState, animation, checkIn, selectedIndex, colors, dimension, focusState, contentState, checkInDetails, moods, showHistory, onMoodClick, moodIndex, isLoading, previousDetails, isDark, onWeatherTap, onAddTag, onSave, onDelete, onNoteChange, maxLines, colorIds, onMoodSelected, onDateClick, onBack, weather, startHour, endHour, stepCount, screenState, tagCallbacks, onPhotoAdd, prompts, onReminderAdd, onTagSelected, tags, onTagRemove, onTagAdd, columnCount, onTimeSelected, onCountChange, onSubmit, isReadOnly, customTags, showTags, onCustomTagDialog, onPhraseConfirm)(it) })
    }
}
