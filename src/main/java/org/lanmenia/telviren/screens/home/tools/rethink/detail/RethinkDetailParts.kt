@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package org.lanmenia.telviren.screens.home.tools.rethink.detail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.rethink.detail.RethinkStep
import app.rethink.detail.RethinkStepView
import app.screens.toolbox.HomeTool
import app.theme.AppTheme
import app.toolitem.ContentTrackingSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.R
import rating.RateOption

// The rethink step-by-step screen (RethinkDetailScreenKt) reads its state and the tool's steps under these names.

/** A rating is being sent. */
val RethinkDetailUiState.isLoading: StateFlow<Boolean> get() = isRateSending
val RethinkDetailUiState.isBookmarked: StateFlow<Boolean> get() = isMarkedAsFavorite
/** The narration's sound: on, off, or not known yet (no toggle shown). */
val RethinkDetailUiState.playbackState: StateFlow<Boolean?> get() = isAudioEnabled
val RethinkDetailUiState.isAudioOn: StateFlow<Boolean?> get() = isAudioEnabled
val RethinkDetailUiState.toolId: String get() = navToolId
val RethinkDetailUiState.origin: ContentTrackingSection get() = navOrigin
/** The page shown is a step: the narration plays from that step's clip. */
val RethinkDetailUiState.onStepChanged: (Int) -> Unit get() = onSeekAudioToPage
val RethinkDetailUiState.onPlay: () -> Unit get() = onPlayAudio
val RethinkDetailUiState.onPause: () -> Unit get() = onPauseAudio
/** Continue after the steps: the narration stops. */
val RethinkDetailUiState.onComplete: () -> Unit get() = onPauseAudio
/** Leaving after the feedback: the watched share (pages, progress) is logged and the screen closes. */
val RethinkDetailUiState.onFeedback: (Int, Float) -> Unit get() = onNavBack

/** Leaving at the end of the steps (or on a swipe past them): all of the tool was seen. */
fun RethinkDetailUiState.onNavBack() = onNavBack(1, 1f)

val HomeTool.RethinkTool.steps: List<RethinkStep> get() = items
/** Where the step's narration starts in the recording, its animation's offset, and how long the step lasts. */
val RethinkStep.startMs: Long? get() = audioTimeMs
val RethinkStep.offsetMs: Long get() = animationStartMs
val RethinkStep.durationMs: Long? get() = subtitleDelayMs

/** Skip (to the end) on the steps; on the last page, close. */
@Composable
fun RethinkDetailNavigationIcon(
    isLastPage: Boolean,
    onSkip: () -> Any,
    scope: CoroutineScope,
    isCompleted: MutableState<Boolean>,
    pagerState: PagerState,
) {
    RethinkNavigationIcon(isLastPage, { onSkip() }, scope, isCompleted, pagerState)
}

/** The top bar's actions: bookmark the tool (on its first page), and the narration's sound on the steps. */
@Composable
fun RowScope.RethinkDetailActions(
    isFirstPage: Boolean,
    isLastPage: Boolean,
    onSkip: () -> Any,
    playbackState: State<Boolean?>,
    uiState: RethinkDetailUiState,
    isBookmarked: State<Boolean>,
) {
    if (isFirstPage) {
        IconButton(onClick = uiState.onToggleBookmark) {
            Icon(
                painter = painterResource(if (isBookmarked.value) R.drawable.gradebookmarkyellow else R.drawable.gradebookmarknull),
                contentDescription = null,
                tint = androidx.compose.ui.graphics.Color.Unspecified,
            )
        }
    } else if (!isLastPage) {
        val soundOn = playbackState.value
        IconButton(onClick = { uiState.onEnableAudio(soundOn != true) }) {
            Icon(
                painter = painterResource(if (soundOn == false) R.drawable.ic_play else R.drawable.ic_pause),
                contentDescription = null,
                tint = AppTheme.colors.textPrimary,
            )
        }
    }
}

/**
 * One page of the steps' pager: page 0 introduces the tool, pages 1..contentPageCount show the steps (the
 * last one asks how helpful the tool was), the final page is empty (reaching it leaves the screen).
 */
@Composable
fun RethinkDetailPage(
    page: Int,
    pagerState: PagerState,
    uiState: RethinkDetailUiState,
    sharedTransitionScope: SharedTransitionScope,
    item: HomeTool.RethinkTool,
    animatedContentScope: AnimatedContentScope,
    contentPageCount: Int,
    pageCount: Int,
    headerHeight: Dp,
    playbackState: State<Boolean?>,
) {
    when {
        page == 0 -> Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
        ) {
            Image(
                painter = painterResource(item.imageResId),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            )
            Text(item.title, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = AppTheme.typography.title)
            Text(item.description, color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center, style = AppTheme.typography.body)
        }
        page in 1..contentPageCount -> Column(modifier = Modifier.fillMaxSize()) {
            RethinkStepView.Content(
                item.steps[page - 1],
                Modifier.fillMaxWidth().weight(1f),
                RoundedCornerShape(AppTheme.dimens.cardCornerRadius),
            )
            if (page == contentPageCount) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = AppTheme.dimens.spacing),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.smallSpacing),
                ) {
                    RateOption.entries.forEach { option ->
                        OutlinedButton(onClick = { uiState.onBriraLinClick(option) }, modifier = Modifier.weight(1f)) {
                            Text(stringResource(option.labelRes), color = AppTheme.colors.textPrimary, style = AppTheme.typography.caption, textAlign = TextAlign.Center)
                        }
                    }
                }
            }
        }
        else -> {}
    }
}
