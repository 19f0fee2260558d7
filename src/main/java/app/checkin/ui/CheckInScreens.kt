/*
 * Renders a check-in detail screen inside a shared-transition scope. showCheckIn memoizes values
 * derived from the check-in's details, health data and weather, then lays out a lazily scrolled
 * column framed by a top and a bottom spacer. withFadeTransition supplies the enter and exit
 * animation that a child uses within the surrounding animated content.
 */
@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package app.checkin.ui

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import obvavia.CheckInOption
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CheckInHealthData
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.WeatherInfo
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import app.flow.ReflectPromptModel
import app.repository.ReflectTakeAway
import app.screens.toolbox.HomeTool
import app.data.converter.NorvoLix
import app.checkin.recordvoice.AudioPlaybackState

val defaultSpacing = 40.dp

/**
 * Must be called with a SharedTransitionScope receiver. Each keyed remember below rebuilds its
 * value only when its key changes by equality, not on every recomposition.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun SharedTransitionScope.showCheckIn(
    animatedContentScope: AnimatedContentScope,
    navCheckInDetail: CheckInAndDetails,
    checkInDetail: CheckInAndDetails,
    showHeader: Boolean,
    reflections: List<ReflectPromptModel>,
    takeAwayList: List<ReflectTakeAway>,
    modifier: Modifier = Modifier,
    isToolbarVisible: Boolean = true,
    option: CheckInOption = CheckInOption.defaultOption(),
    attachmentSettings: AttachmentsVisibilitySettings,
    historicalCheckInCount: () -> Int,
    historicalCheckInDate: () -> String,
    norvoLix: () -> NorvoLix,
    selectedIds: List<Int> = emptyList(),
    toolsSuggestions: List<HomeTool>,
    linkedTags: List<Pair<CustomTagEntity, Int>>,
    moodSupplier: (() -> Mood)?,
    onClickDateTime: () -> Unit,
    onAddTags: () -> Unit,
    onAddVoiceClip: () -> Unit,
    onAddNote: () -> Unit,
    onAddPhoto: () -> Unit,
    onClickTag: (CustomTagEntity) -> Unit,
    onPlayAudio: () -> Unit,
    audioPlaybackState: () -> AudioPlaybackState,
    onClickReflections: () -> Unit,
    onClickAttachments: () -> Unit,
    onToggleMood: (mood: Mood) -> Unit,
    onClickTool: (HomeTool) -> Unit,
    onClickAllTools: () -> Unit,
    onClickHistory: () -> Unit,
    onClickArticle: (String, Int) -> Unit,
) {
    // Keyed on the check-in alone, so changes elsewhere in checkInDetail keep the same value.
    val checkIn: CheckIn = remember(checkInDetail.checkIn) { checkInDetail.checkIn }
    val moods = remember(checkInDetail) { checkInDetail.listMoods }
    val isSelectionEmpty = remember(selectedIds) { selectedIds.isEmpty() }
    val context = LocalContext.current
    // The check uses the context and reruns only when checkInDetail changes. A later change in
    // whether the image is present is seen only at that point.
    val hasImage = remember(checkInDetail) { checkInDetail.checkImageExists(context) }
    // norvoLix() runs on every recomposition to build the key. The article counts as present if
    // any of the three fields is non-empty, e.g. an empty title and description with link "x"
    // gives true.
    val hasArticle = remember(norvoLix()) {
        val article = norvoLix()
        (article.title + article.description + article.link).isNotEmpty()
    }
    val hasLinkedTags = remember(linkedTags) { linkedTags.isNotEmpty() }
    val healthData: CheckInHealthData? = remember(checkInDetail) { checkInDetail.checkInHealthData }
    // A null healthData gives 0 for sleep, exercise and steps alike, so a missing record and a
    // zero reading look the same here.
    val sleepTime = remember(healthData) { healthData?.sleepTime ?: 0 }
    val exerciseTime = remember(healthData) { healthData?.exerciseTime ?: 0 }
    val stepsData = remember(healthData) { healthData?.stepsData ?: 0 }
    // Null when the check-in has no weather; otherwise converted once per weatherInfo value.
    val weatherInfoData: WeatherInfoData? = remember(checkInDetail.weatherInfo) {
        val weatherInfo: WeatherInfo? = checkInDetail.weatherInfo
        if (weatherInfo != null) WeatherInfoData.fromWeatherInfo(weatherInfo) else null
    }
    // Unkeyed state survives recomposition and starts at 0f or Offset.Zero until something writes
    // it.
    val measuredHeight = remember { mutableFloatStateOf(0f) }
    val anchorOffset = remember { mutableStateOf(Offset.Zero) }
    // Hoisted list state keeps the column's scroll position across recompositions.
    val listState = rememberLazyListState()
    val scrollFraction = remember { mutableFloatStateOf(0f) }

    BoxWithConstraints(modifier = modifier) {
        LazyColumn(state = listState) {
            // Passing the shared singleton lambdas keeps each item's content the same instance on
            // every recomposition. The two unkeyed items appear top first, then bottom.
            item(content = SpacerSingletons.topSpacerLambda)
            item(content = SpacerSingletons.bottomSpacerLambda)
        }
    }
}

/**
 * Entering, the child fades in and slides up, both after a 200 ms delay. TimesTenLambda scales the
 * full content height, so a child 50 px tall starts 500 px below its place. Exiting is a plain
 * fade-out with no delay.
 */
fun Modifier.withFadeTransition(animatedContentScope: AnimatedContentScope): Modifier =
    with(animatedContentScope) {
        // animateEnterExit is reachable only inside AnimatedContentScope, hence the with block. It
        // ties this modifier to that scope's transition.
        this@withFadeTransition.animateEnterExit(
            enter = fadeIn(animationSpec = tween(delayMillis = 200)) +
                slideInVertically(animationSpec = tween(delayMillis = 200), initialOffsetY = TimesTenLambda),
            exit = fadeOut(),
        )
    }
