/*
 * Fills the check-in detail page's lazy list with a fixed sequence of rows: a top spacer, a pinned
 * header, the check-in sections, an optional run of tool rows, and closing share and spacer rows.
 * The class holds every value those rows need as fields. invoke hands each row a small object
 * built from some of those fields, and most rows are wrapped with a fixed key by
 * composableLambdaInstance. Some state objects, such as headerState, go to more than one row, so
 * those rows see the same value. The foundation opt-in here covers stickyHeader.
 */
@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.checkin.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.screens.toolbox.HomeTool
import app.repository.ReflectTakeAway
import java.time.LocalDateTime
import kotlin.jvm.internal.Lambda
import location.PlaceInfo
import moodinfo.MoodInfo
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import prompts.Prompt
import share.ShareContent
import suggestions.Suggestion
import androidx.compose.runtime.MutableFloatState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.geometry.Offset

/** LazyColumn content of the check-in detail page. */
class CheckInDetailContent(
    val showTools: Boolean,
    val tools: List<ReflectTakeAway>,
    val padding: PaddingValues,
    val headerState: MutableFloatState,
    val animationScope: androidx.compose.animation.SharedTransitionScope,
    val checkIn: CheckIn,
    val changed: Int,
    val sectionContext: AnimatedContentScope,
    val fraction: Float,
    val listState: LazyListState,
    val toolbarState: MutableFloatState,
    val position: MutableState<Offset>,
    val checkInDetails: CheckInAndDetails,
    val moods: List<Mood>,
    val isEditable: Boolean,
    val onEdit: () -> Unit,
    val changed1: Int,
    val isExpanded: Boolean,
    val details: CheckInAndDetails,
    val hasNote: Boolean,
    val onNoteClick: () -> Unit,
    val onNoteEdit: () -> Unit,
    val onNoteDelete: () -> Unit,
    val onNoteOpen: () -> Unit,
    val onTagSelected: (String) -> Unit,
    val changed2: Int,
    val scores: List<Int>,
    val mood: () -> Mood,
    val moodInfo: () -> MoodInfo,
    val onMoodClick: () -> Unit,
    val weather: WeatherInfoData?,
    val changed3: Int,
    val changed4: Int,
    val changed5: Int,
    val weatherDisplay: WeatherDisplay,
    val place: PlaceInfo,
    val onWeatherClick: () -> Unit,
    val suggestions: List<Suggestion>,
    val onClickAllTools: () -> Unit,
    val onMoodSelected: (Mood) -> Unit,
    val prompts: List<Prompt>,
    val onPromptClick: (Prompt) -> Unit,
    val onAllPromptsClick: () -> Unit,
    val changed6: Int,
    val dateTime: () -> LocalDateTime,
    val checkInCount: () -> Int,
    val onDateClick: () -> Unit,
    val showTags: Boolean,
    val customTags: List<Pair<CustomTagEntity, Int>>,
    val showShare: Boolean,
    val shareContent: () -> ShareContent,
    val onFeedback: (String, String) -> Unit,
) : Lambda<Unit>(1), (LazyListScope) -> Unit {

    // Rows are added in on-screen order, and each item call passes null for both key and
    // contentType. The list therefore tells these rows apart by position, so adding, removing or
    // reordering a call shifts the position of every row after it.
    override fun invoke(listScope: LazyListScope) {
        // headerState goes to this spacer and also to the sticky header below, so both rows
        // observe one shared float.
        listScope.item(null, null, composableLambdaInstance(-815911088, true, HeaderSpacer(padding, headerState)))
        // stickyHeader keeps this row pinned at the top while later rows scroll under it. It also
        // receives listState, toolbarState and position alongside headerState.
        listScope.stickyHeader(
            null,
            null,
            composableLambdaInstance(
                2051130899,
                true,
                StickyHeader(
                    animationScope, checkIn, changed, sectionContext, fraction,
                    headerState, listState, toolbarState, position, checkInDetails
                )
            )
        )
        // sectionContext is passed to this row and to the next several, so they all build on the
        // same AnimatedContentScope.
        listScope.item(null, null, composableLambdaInstance(-1928538233, true, MoodsItem(sectionContext, moods)))
        // divider and bottomSpacer come from CheckInDetailSingletons, so the same content object
        // is reused on every call instead of a new one being built.
        listScope.item(null, null, CheckInDetailSingletons.divider)
        // onEdit is given to both this row and the note row, so both receive the same callback.
        listScope.item(
            null,
            null,
            composableLambdaInstance(
                -689795703,
                true,
                EditItem(isEditable, onEdit, changed1, sectionContext, checkIn, isExpanded, changed)
            )
        )
        // The note row gets checkIn and details. details is a separate field from checkInDetails,
        // which goes to the sticky header, although both have the same type.
        listScope.item(
            null,
            null,
            composableLambdaInstance(
                2077059210,
                true,
                NoteItem(
                    sectionContext, checkIn, details, isEditable, onEdit, hasNote,
                    onNoteClick, onNoteEdit, onNoteDelete, onNoteOpen, onTagSelected, changed2, changed1
                )
            )
        )
        // mood and moodInfo are functions rather than values, so the current values are fetched
        // when the row calls them, not when the list is built.
        listScope.item(
            null,
            null,
            composableLambdaInstance(
                548946827,
                true,
                ScoresItem(scores, sectionContext, mood, moodInfo, changed1, onMoodClick)
            )
        )
        // weather is nullable, so the weather row must cope with having no weather data.
        listScope.item(
            null,
            null,
            composableLambdaInstance(
                -979165556,
                true,
                WeatherItem(
                    sectionContext, weather, changed3, changed4, changed5, weatherDisplay,
                    place, mood, changed2, onWeatherClick, changed, changed1
                )
            )
        )
        // When showTools is false, the suggestions row and all tool rows are left out. When it is
        // true but tools is empty, the suggestions row still appears with no tool rows after it.
        if (showTools) {
            listScope.item(
                null,
                null,
                composableLambdaInstance(
                    -398799445,
                    true,
                    SuggestionsItem(sectionContext, suggestions, mood, changed2, onClickAllTools, changed1)
                )
            )
            // One row is added per entry in tools, so three tools give three rows, and
            // ToolListItem reads tools at each row's index. ToolContentType, built from
            // ToolItemType and the same list, is passed as the content type factory.
            listScope.items(
                tools.size,
                null,
                ToolContentType(ToolItemType, tools),
                composableLambdaInstance(
                    -632812321,
                    true,
                    ToolListItem(tools, mood, changed2, onClickAllTools, changed1)
                )
            )
        }
        // The mood picker receives the same moods list as the moods row near the top.
        listScope.item(
            null,
            null,
            composableLambdaInstance(
                1787689357,
                true,
                MoodPickerItem(checkIn, moods, mood, onMoodSelected, changed2, changed1)
            )
        )
        listScope.item(
            null,
            null,
            composableLambdaInstance(
                259576974,
                true,
                PromptsItem(prompts, mood, onPromptClick, onAllPromptsClick, changed2, changed1, changed6)
            )
        )
        // dateTime and checkInCount are passed as functions, so the date row reads their current
        // values when it runs.
        listScope.item(
            null,
            null,
            composableLambdaInstance(
                -1268535409,
                true,
                DateItem(dateTime, checkInCount, mood, onDateClick, changed2, changed6)
            )
        )
        // showTags is handed to the row instead of guarding the item call, so this row is added
        // even when showTags is false.
        listScope.item(
            null,
            null,
            composableLambdaInstance(
                -1968733495,
                true,
                TagsItem(showTags, customTags, checkInCount, mood, onTagSelected, changed2, changed1)
            )
        )
        listScope.item(null, null, composableLambdaInstance(798121418, true, MoodFooterItem(changed2, mood)))
        // Like the tags row, this row is always added and receives showShare as an argument.
        listScope.item(
            null,
            null,
            composableLambdaInstance(
                -729990965,
                true,
                ShareItem(showShare, shareContent, mood, changed2, onFeedback, changed6)
            )
        )
        // Kept as the final call so the spacer always ends the list.
        listScope.item(null, null, CheckInDetailSingletons.bottomSpacer)
    }
}
