@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package app.checkin.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.checkin.ui2.CheckInDetailsVisibility
import app.mood2.DateArrayUtils
import app.repository.ReflectTakeAway
import app.theme.AppTheme
import app.zalbenor.MoodIcons
import java.time.LocalDateTime
import location.PlaceInfo
import moodinfo.MoodInfo
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.getCheckInTags
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import prompts.Prompt
import share.ShareContent
import suggestions.Suggestion

// The items of the check-in detail page's list (CheckInDetailContent), each a composable lambda as that list hands them
// to its LazyListScope, drawn with the first commit's parts of the page.

/** The weather item takes the attachments settings (which of weather, sleep, exercise and steps show) under this name. */
typealias WeatherDisplay = AttachmentsVisibilitySettings

/** The size the sticky header's mood icons shrink to as the list scrolls (MoodStickyHeader). */
val CollapsedMoodIconSize = 32.dp

// A composable lambda made outside a composition is a ComposableLambda; the list's item calls it with its composer.
private fun itemContent(content: @Composable LazyItemScope.() -> Unit): (LazyItemScope, Composer, Int) -> Unit {
    val lambda = content as ComposableLambda
    return { scope, composer, changed -> lambda.invoke(scope, composer, changed) }
}

// The list hands LazyListScope its items as the compiled code does: composable lambdas made by composableLambdaInstance.
fun LazyListScope.item(key: Any?, contentType: Any?, content: ComposableLambda) =
    item(key, contentType) { content.invoke(this, currentComposer, 0) }

fun LazyListScope.stickyHeader(key: Any?, contentType: Any?, content: ComposableLambda) =
    stickyHeader(key, contentType) { content.invoke(this, currentComposer, 0) }

fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, contentType) { index -> itemContent.invoke(this, index, currentComposer, 0) }

private val rowModifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)

/** Room above the list as tall as [padding]'s top; its height is kept in [headerState] for the sticky header. */
class HeaderSpacer(padding: PaddingValues, headerState: MutableFloatState) : (LazyItemScope, Composer, Int) -> Unit by itemContent({
    Spacer(Modifier.height(padding.calculateTopPadding()).onSizeChanged { headerState.floatValue = it.height.toFloat() })
})

/** The check-in's mood icons, collapsing as the list scrolls (MoodStickyHeader); [headerHeight] is their size in dp. */
class StickyHeader(
    sharedTransitionScope: SharedTransitionScope,
    checkIn: CheckIn,
    changed: Int,
    animatedContentScope: AnimatedContentScope,
    headerHeight: Float,
    state: MutableFloatState,
    listState: LazyListState,
    sheetY: MutableFloatState,
    titlePosition: MutableState<Offset>,
    checkInDetails: CheckInAndDetails,
) : (LazyItemScope, Composer, Int) -> Unit by itemContent({
    MoodStickyHeader(sharedTransitionScope, checkIn, animatedContentScope, Dp(headerHeight), state, listState, sheetY, titlePosition, checkInDetails)
})

/** The check-in's feelings: the mood-details caption over their names (MoodListHeaderItem). */
class MoodsItem(animatedContentScope: AnimatedContentScope, moods: List<Mood>) : (LazyItemScope, Composer, Int) -> Unit by itemContent({
    Column(Modifier.testTag("checkInDetailMoods")) {
        with(MoodListHeaderItem(animatedContentScope, moods)) { invoke() }
    }
})

object CheckInDetailSingletons {
    val divider: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(Modifier.padding(vertical = AppTheme.dimensions.itemSpacing), AppTheme.dimensions.dividerThickness)
    }
    val bottomSpacer = SpacerSingletons.bottomSpacerLambda
}

/** The photo (CheckInPhotoItem: the picture with its date); a tap replaces it. */
class EditItem(
    showPhoto: Boolean,
    onPhotoClick: () -> Unit,
    changed1: Int,
    animatedContentScope: AnimatedContentScope,
    checkIn: CheckIn,
    isSelected: Boolean,
    changed: Int,
) : (LazyItemScope, Composer, Int) -> Unit by itemContent({
    Box(Modifier.testTag("checkInDetailPhoto")) { CheckInPhotoItem(checkIn, showPhoto, isSelected, onPhotoClick, animatedContentScope) }
})

/** The note and the tags (where, what, who); a tap on either edits it. No tags yet: the row to add some. */
class NoteItem(
    animatedContentScope: AnimatedContentScope,
    checkIn: CheckIn,
    details: CheckInAndDetails,
    showDetails: Boolean,
    onTimeClick: () -> Unit,
    hasNote: Boolean,
    onNoteClick: () -> Unit,
    onTagsClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onShareClick: () -> Unit,
    onTagSelected: (String) -> Unit,
    changed2: Int,
    changed1: Int,
) : (LazyItemScope, Composer, Int) -> Unit by itemContent({
    Text(
        checkIn.comment.ifEmpty { stringResource(R.string.check_in_option_note) },
        modifier = rowModifier.clickable(onClick = onNoteClick).testTag("checkInDetailNote"),
        color = AppTheme.colors.primaryText,
    )
    if (details.getCheckInTags().isNotEmpty()) {
        Box(rowModifier.clickable(onClick = onTagsClick).testTag("checkInDetailTags")) {
            with(animatedContentScope) { CheckInDetailsVisibility(details) }
        }
    } else {
        Text(
            stringResource(R.string.check_in_option_tags),
            modifier = rowModifier.clickable(onClick = onTagsClick).testTag("checkInDetailTags"),
            color = AppTheme.colors.primaryText,
        )
    }
})

/** The voice memo, while [levels] holds any: play or pause it, with its progress. */
class ScoresItem(
    levels: List<Int>,
    animatedContentScope: AnimatedContentScope,
    mood: () -> Mood,
    playback: () -> MoodInfo,
    changed1: Int,
    onPlayClick: () -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit by itemContent({
    if (levels.isNotEmpty()) {
        val player = playback()
        Text(
            stringResource(if (player.isPlaying) R.string.pause else R.string.check_in_voice_memo_play),
            modifier = rowModifier.clickable(onClick = onPlayClick).testTag("checkInDetailPlayVoice"),
            color = AppTheme.colors.primaryText,
        )
        LinearProgressIndicator(progress = { if (player.isPlaying && !player.progress.isNaN()) player.progress else 0f }, modifier = Modifier.fillMaxWidth())
    }
})

/** The health and weather data (WeatherItemContent); a tap edits them. */
class WeatherItem(
    animatedContentScope: AnimatedContentScope,
    weather: WeatherInfoData?,
    sleepTime: Int,
    exerciseTime: Int,
    steps: Int,
    settings: WeatherDisplay,
    temperatureUnit: PlaceInfo,
    mood: () -> Mood,
    changed2: Int,
    onClick: () -> Unit,
    changed: Int,
    changed1: Int,
) : (LazyItemScope, Composer, Int) -> Unit by itemContent({
    Box(Modifier.testTag("checkInDetailHealth")) {
        WeatherItemContent(animatedContentScope, weather, sleepTime, exerciseTime, steps, settings, temperatureUnit, mood, onClick)
    }
})

/** The reflections of the check-in (MoodItemContent); a tap opens the reflect conversation. */
class SuggestionsItem(
    animatedContentScope: AnimatedContentScope,
    reflections: List<Suggestion>,
    mood: () -> Mood,
    changed2: Int,
    onClick: () -> Unit,
    changed1: Int,
) : (LazyItemScope, Composer, Int) -> Unit by itemContent({
    Box(Modifier.testTag("checkInDetailReflections")) { MoodItemContent(animatedContentScope, reflections, mood, onClick) }
})

/** The content type of the take-away rows (ToolListItem): one for all, so they reuse each other's compositions. */
object ToolItemType

class ToolContentType(private val type: Any, @Suppress("UNUSED_PARAMETER") items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = type
}

/** A take-away row (TakeAwayMoodSection) called as the compiled ToolListItem calls it, with its composer. */
fun TakeAwayMoodSection(takeAway: ReflectTakeAway, modifier: Modifier, mood: () -> Mood, onClick: () -> Unit, composer: Composer, changed: Int) {
    (takeAwayRow as ComposableLambda).invoke(takeAway, modifier, mood, onClick, composer, changed)
}

private val takeAwayRow: @Composable (ReflectTakeAway, Modifier, () -> Mood, () -> Unit) -> Unit = { takeAway, modifier, mood, onClick ->
    TakeAwayMoodSection(takeAway, modifier.testTag("checkInDetailTakeAway"), mood, onClick)
}

/** With two feelings, their icons; a tap on one makes it the mood the page's sections follow. */
class MoodPickerItem(
    checkIn: CheckIn,
    moods: List<Mood>,
    mood: () -> Mood,
    onMoodSelected: (Mood) -> Unit,
    changed2: Int,
    changed1: Int,
) : (LazyItemScope, Composer, Int) -> Unit by itemContent({
    if (moods.size > 1) {
        MoodIcons(40.dp, 40.dp, moods, Modifier.padding(bottom = AppTheme.dimensions.itemSpacing), onMoodSelected)
    }
})

/**
 * The suggested tools (SuggestedToolsContent in its card: what to add to this mood entry, the first three tools, the
 * rest once "Show all tools" is tapped; then, or with no more to show, the button opens the tools tab). They fold again
 * when the mood changes.
 */
class PromptsItem(
    tools: List<Prompt>,
    mood: () -> Mood,
    onToolClick: (Prompt) -> Unit,
    onAllToolsClick: () -> Unit,
    changed2: Int,
    changed1: Int,
    changed6: Int,
) : (LazyItemScope, Composer, Int) -> Unit by itemContent({
    if (tools.isNotEmpty()) {
        val toolsExpanded = remember(mood()) { mutableStateOf(false) }
        val otherTools = tools.drop(3)
        CheckInSectionCard(Modifier.fillMaxWidth().testTag("checkInDetailTools")) {
            SuggestedToolsContent(
                mood,
                tools.take(3),
                otherTools,
                onToolClick,
                toolsExpanded,
                onAllToolsClick,
                if (!toolsExpanded.value && otherTools.isNotEmpty()) R.string.checkin_tools_show_all else R.string.checkin_tools_show_less,
            )
        }
    }
})

/** When it was (weekday, month and day, then the time); a tap changes it. */
class DateItem(
    dateTime: () -> LocalDateTime,
    checkInCount: () -> Int,
    mood: () -> Mood,
    onDateClick: () -> Unit,
    changed2: Int,
    changed6: Int,
) : (LazyItemScope, Composer, Int) -> Unit by itemContent({
    Text(
        DateArrayUtils.formatDateTime(dateTime(), "EEE MMM d\nh:mm a"),
        modifier = rowModifier.clickable(onClick = onDateClick).testTag("checkInDetailDate"),
        color = AppTheme.colors.secondaryText,
        style = AppTheme.typography.body,
    )
})

/** The tags linked to this mood, with how often; a tap on one opens it. */
class TagsItem(
    showTags: Boolean,
    customTags: List<Pair<CustomTagEntity, Int>>,
    checkInCount: () -> Int,
    mood: () -> Mood,
    onTagSelected: (String) -> Unit,
    changed2: Int,
    changed1: Int,
) : (LazyItemScope, Composer, Int) -> Unit by itemContent({
    if (showTags) {
        FlowRow(rowModifier) {
            customTags.forEach { (tag, count) ->
                Text("${tag.name} $count", Modifier.clickable { onTagSelected(tag.name) }.padding(end = 8.dp), color = AppTheme.colors.primaryText)
            }
        }
    }
})

/** The mood the page follows: its name, then what it means (MoodSection). */
class MoodFooterItem(changed2: Int, mood: () -> Mood) : (LazyItemScope, Composer, Int) -> Unit by itemContent({
    MoodCardHeader(mood)
})

/** The mood's article (NorvoLixListItem): its title; a tap logs CHECK_IN_ARTICLE_LINK_TAPPED and opens it. */
class ShareItem(
    showArticle: Boolean,
    article: () -> ShareContent,
    mood: () -> Mood,
    changed2: Int,
    onClick: (String, String) -> Unit,
    changed6: Int,
) : (LazyItemScope, Composer, Int) -> Unit by itemContent({
    if (showArticle) {
        Box(Modifier.testTag("checkInDetailArticle")) { NorvoLixListItem(true, article, mood, onClick) }
    }
})
