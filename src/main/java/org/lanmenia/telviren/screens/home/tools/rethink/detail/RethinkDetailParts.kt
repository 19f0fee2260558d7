@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package org.lanmenia.telviren.screens.home.tools.rethink.detail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import app.briralin.bookmark.SpacingMedium
import app.friendcode.dialog.showDialog
import app.share.pagerGraphicsLayer
import app.ui.buttons.Button
import feedback.FeedbackController
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.rethink.detail.RethinkStep
import app.rethink.detail.RethinkStepView
import app.rethink.detail.ToolItem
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
/** Play and pause taps also switch the narration's auto-play on and off. */
val RethinkDetailUiState.onPlay: () -> Unit get() = PlayAudioClick(this)
val RethinkDetailUiState.onPause: () -> Unit get() = PauseAudioClick(this)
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

/** The bookmark button's action (BookmarkClickAction): saves or unsaves the tool. */
val RethinkDetailUiState.onBookmarkClick: () -> Unit get() = onToggleBookmark

/**
 * The top bar's actions (the first commit's RethinkTopBarActions): bookmark the tool on its first page; the
 * narration's sound on/off (once known), or close on the last page.
 */
@Composable
fun RowScope.RethinkDetailActions(
    isFirstPage: Boolean,
    isLastPage: Boolean,
    onSkip: () -> Any,
    playbackState: State<Boolean?>,
    uiState: RethinkDetailUiState,
    isBookmarked: State<Boolean>,
) {
    RethinkTopBarActions(isFirstPage, isLastPage, { onSkip() }, isBookmarked, uiState, playbackState)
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
        // The tool's card: its picture and title carry on from the list's card (shared elements).
        page == 0 -> with(sharedTransitionScope) {
            ToolItem(item, uiState.origin, Modifier.fillMaxSize().pagerGraphicsLayer(pagerState, page), animatedContentScope)
        }
        // Pages behind the current one fade (pagerGraphicsLayer); the last step also shrinks as it goes.
        page in 1..contentPageCount -> Column(
            modifier = Modifier.fillMaxSize().pagerGraphicsLayer(pagerState, page).let {
                if (page == contentPageCount) it.graphicsLayer(remember(pagerState, page) { PageScaleInLayer(pagerState, page) }) else it
            }
        ) {
            RethinkStepView.Content(
                item.steps[page - 1],
                Modifier.fillMaxWidth().weight(1f),
                RoundedCornerShape(AppTheme.dimens.cardCornerRadius),
            )
            if (page == contentPageCount) {
                val context = LocalContext.current
                val notHelpful = remember { mutableStateOf(false) }
                val feedbackController = remember { FeedbackController() }
                val onRate = remember(uiState) { RateOptionSelected(uiState, notHelpful) }
                // Both stand clear of the screen's Continue / "See all steps" button at the foot (SpacingMedium tall).
                // After a "not helpful" rating the row gives way to a suggestion by email to the tools team.
                if (notHelpful.value) {
                    Button(
                        text = stringResource(R.string.send_suggestion_button),
                        onClick = remember(context) { SendToolsEmailClick(context, feedbackController) },
                        modifier = Modifier.fillMaxWidth().padding(top = AppTheme.dimens.spacing, bottom = SpacingMedium),
                    )
                } else Row(
                    modifier = Modifier.fillMaxWidth().padding(top = AppTheme.dimens.spacing, bottom = SpacingMedium),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.smallSpacing),
                ) {
                    RateOption.entries.forEach { option ->
                        OutlinedButton(onClick = { onRate(option) }, modifier = Modifier.weight(1f)) {
                            Text(stringResource(option.labelRes), color = AppTheme.colors.textPrimary, style = AppTheme.typography.caption, textAlign = TextAlign.Center)
                        }
                    }
                }
                // No email app took the suggestion: say so.
                showDialog(
                    controller = feedbackController.errorDialog,
                    message = stringResource(R.string.choose_mail),
                    description = null,
                    positiveButtonText = stringResource(R.string.close),
                    onPositiveButtonClick = feedbackController.errorDialog::dismiss,
                    onDismissRequest = feedbackController.errorDialog::dismiss,
                )
            }
        }
        else -> {}
    }
}
