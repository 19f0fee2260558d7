/*
 * Shows a weekly review as a swipeable story over a looping background video: an intro page with
 * the week's date labels, one page per insight, a summary page and a final check-in page, all in
 * one HorizontalPager. AiGallaLiaScreen passes the view model's screen state to AiGallaLiaContent,
 * which collects that state's flows and sizes the pager from how many insights loaded. Pager
 * effects run a story timer and report settled pages and arrival on the last page through the
 * state's callbacks. A failed insight load opens a confirmation dialog whose confirm leaves the
 * screen.
 */
package org.lanmenia.telviren.screens.gallalia.aiweeklyreview

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import app.ui.dialog.ConfirmationDialog
import app.friendcode.dialog.rememberActionCallback as rememberDialogState
import app.remote2.Resource
import app.navigation.handleNavigation
import stories.StoryProgressIndicator
import stories.rememberStoryTimer
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalDimens
import app.player.VideoPlayer
import app.minotix.AiGallaLiaUiState
import app.minotix.AiInsightCard
import app.minotix.Direction

/**
 * Size of the check-circle icon on the final check-in page.
 */
val IconSize = 40.dp
/**
 * Height of the empty space above the date labels on page 0.
 */
val HeaderHeight = 116.dp
// An insight's check-in cards (app.minotix.MoodCheckInCard) are HeaderHeight tall, CardWidth wide.
val CardWidth = 240.dp
private val CardHeight = 260.dp
/**
 * Shared height of both buttons in BottomButtonRow.
 */
private val ButtonHeight = 60.dp


@Composable
fun AiGallaLiaScreen(
    navController: NavHostController,
    viewModel: AiGallaLiaViewModel = hiltViewModel(),
) {
    // Everything the content shows and every callback it fires comes from this one state object,
    // so the content can be composed without the view model.
    val reviewState = viewModel.screenState

    AiGallaLiaContent(reviewState)

    handleNavigation(viewModel, navController)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiGallaLiaContent(
    uiState: AiGallaLiaUiState,
) {
    val coroutineScope = rememberCoroutineScope()
    val insights by uiState.insights.collectAsStateWithLifecycle()
    val weekTitle by uiState.weekTitle.collectAsStateWithLifecycle()
    val weekSummary by uiState.weekSummary.collectAsStateWithLifecycle()
    val videoResId by uiState.videoResId.collectAsStateWithLifecycle()
    val dialogState = rememberDialogState()
    // Loading and error states count as zero insights, so the pager still has its fixed pages.
    val insightCount = remember(insights) {
        val result = insights
        if (result is Resource.Success) result.data.size else 0
    }
    // Page 0 plus one page per insight; pages below this index show the intro or an insight, and
    // this index itself is the summary page.
    val storyPageCount = remember(insightCount) { insightCount + 1 }
    // Intro, insights, summary and check-in: with 3 insights this gives 6 pages (0 intro, 1 to 3
    // insights, 4 summary, 5 check-in), and with none it gives 3.
    val totalPages = remember(insightCount) { insightCount + 3 }
    val pagerState = rememberPagerState(pageCount = { totalPages })
    val storyTimer = rememberStoryTimer(60000L)
    // True while the pager is between two pages.
    val isScrolling by remember {
        derivedStateOf { pagerState.currentPageOffsetFraction != 0f }
    }

    // Keyed on the insights value, so the dialog opens once each time the flow moves into an
    // error.
    LaunchedEffect(insights) {
        if (insights is Resource.Error) {
            dialogState.show()
        }
    }

    // Index of the check-in page; with 3 insights it is 5.
    val lastPageIndex = remember(totalPages) { totalPages - 1 }

    // Fires as soon as the current page turns into the last one, even before the scroll settles,
    // reusing the same check-in callback the insight cards get.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage == lastPageIndex) {
            uiState.onCheckInClicked()
        }
    }

    val startOfWeekLabel by uiState.startOfWeekLabel.collectAsStateWithLifecycle()
    val endOfWeekLabel by uiState.endOfWeekLabel.collectAsStateWithLifecycle()
    val checkInPrompt by uiState.checkInPrompt.collectAsStateWithLifecycle()

    // Page 0 is skipped, so the timer stays idle on the intro. Any other page restarts the timer,
    // except the check-in page, where it is paused, and then reports the settle.
    LaunchedEffect(pagerState.settledPage) {
        val settledPage = pagerState.settledPage
        if (settledPage > 0) {
            if (settledPage == lastPageIndex) {
                storyTimer.pause()
            } else {
                storyTimer.start(null)
            }
            uiState.onPageSettled()
        }
    }

    // Pauses the timer at the start of any scroll; the settled-page effect above restarts it when
    // the pager comes to rest.
    LaunchedEffect(isScrolling) {
        if (isScrolling) {
            storyTimer.pause()
        }
    }

    // Builds an android.resource URI whose path is the raw video id, rebuilt only when the id
    // changes.
    val mediaItem = remember(videoResId) {
        val uri = Uri.Builder()
            .scheme("android.resource")
            .path(videoResId.toString())
            .build()
        MediaItem.fromUri(uri)
    }
    val context = LocalContext.current
    // No player is created in previews.
    val player = if (!LocalInspectionMode.current) {
        // Remembered without a key, so the player is built once with the first media item and kept
        // across recompositions; later items are swapped in by the effect below.
        remember {
            ExoPlayer
                .Builder(context)
                .build()
                .apply {
                    setMediaItem(mediaItem)
                    prepare()
                    play()
                    playWhenReady = true
                    // Repeating the one item makes the clip loop behind the pages.
                    repeatMode = Player.REPEAT_MODE_ONE
                    volume = 1f
                }
        }
    } else {
        null
    }
    // Releases the player when this content leaves composition; in previews player is null and
    // nothing is released.
    DisposableEffect(player) {
        onDispose { player?.release() }
    }
    // A later video id replaces the clip in the same player, which the video view shows.
    LaunchedEffect(mediaItem) {
        if (player != null && player.currentMediaItem != mediaItem) player.setMediaItem(mediaItem)
    }
    // Swiping is only allowed once the first page has been left.
    val userScrollEnabled = remember(pagerState.currentPage) { pagerState.currentPage != 0 }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    if (pagerState.currentPage != lastPageIndex) {
                        // The close button is hidden on the check-in page, where BottomButtonRow
                        // offers the way out.
                        IconButton(onClick = uiState.onBackClick) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = LocalAppColors.current.background),
            )
        },
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize()) {
            if (player != null) {
                VideoPlayer(
                    player,
                    Modifier
                        .fillMaxHeight()
                        .zIndex(0f)
                        .graphicsLayer {
                            // Hides the video on the check-in page by making it transparent; the
                            // player itself is not paused here.
                            alpha = if (pagerState.currentPage == lastPageIndex) 0f else 1f
                        },
                )
            }
            Box(modifier = Modifier.padding(paddingValues)) {
                Column(
                    modifier = Modifier
                        .padding(bottom = LocalDimens.current.spacingLarge)
                        .padding(horizontal = LocalDimens.current.spacingMedium),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A snap threshold of 0.25 lets a drag past a quarter of a page move to the
                    // next page on release; keys are the page indexes themselves.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f),
                        flingBehavior = PagerDefaults.flingBehavior(
                            state = pagerState,
                            snapPositionalThreshold = 0.25f,
                        ),
                        userScrollEnabled = userScrollEnabled,
                        key = { page -> page },
                    ) { page ->
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable {
                                    // Tapping anywhere on a page scrolls one page forward, which
                                    // is how the user moves on from page 0.
                                    coroutineScope.launch { pagerState.animateScrollToPage(page + 1) }
                                },
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            when {
                                // The branches check page 0 first, then insight pages, then the
                                // summary, and send anything above to the check-in page, which is
                                // the only index left.
                                page == 0 -> {
                                    Spacer(modifier = Modifier.height(HeaderHeight))
                                    Text(text = startOfWeekLabel)
                                    Text(text = endOfWeekLabel)
                                }
                                page < storyPageCount -> {
                                    val result = insights
                                    // Insight pages start at 1, so page 1 shows insight 0; if the
                                    // data is not a success or the index is past the list, nothing
                                    // is drawn in the box.
                                    val insight = if (result is Resource.Success) result.data.getOrNull(page - 1) else null
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f)
                                    ) {
                                        // The insight's card (the first commit's AiInsightCard, as its page content
                                        // AiGallaLiaPageContent draws it): its check-ins drifting above its title and text;
                                        // insight 0 starts on the left, the next ones alternate.
                                        if (insight != null) {
                                            AiInsightCard(
                                                insight,
                                                Modifier.fillMaxSize(),
                                                if ((page - 1) % 2 == 0) Direction.LEFT else Direction.RIGHT,
                                                CheckInDetailsCallback(uiState.onCheckInClicked),
                                            )
                                        }
                                    }
                                }
                                page == storyPageCount -> {
                                    // Summary page, at index insightCount + 1.
                                    Text(text = weekTitle)
                                    Text(text = weekSummary)
                                }
                                else -> {
                                    Icon(
                                        imageVector = Icons.Default.CheckCircle,
                                        contentDescription = null,
                                        modifier = Modifier.size(IconSize),
                                    )
                                    Text(text = checkInPrompt)
                                }
                            }
                        }
                    }
                    // Uses targetPage rather than currentPage, so the progress bar appears as soon
                    // as a scroll heads away from page 0 and stays hidden while the intro is shown
                    // or targeted.
                    if (pagerState.targetPage > 0) {
                        StoryProgressIndicator(
                            pagerState,
                            totalPages,
                            storyTimer,
                            storyPageCount,
                            false,
                            { storyTimer.pause() },
                            { storyTimer.start(null) },
                        )
                    }
                    // Shown only when the check-in page is the scroll target, replacing the hidden
                    // close button.
                    if (pagerState.targetPage == lastPageIndex) {
                        BottomButtonRow(
                            { coroutineScope.launch { pagerState.animateScrollToPage(0) } },
                            { uiState.onBackClick() },
                        )
                    }
                }
            }
        }
    }

    // Opened by the error effect above; confirming closes the dialog and then leaves through the
    // same back callback as the close button.
    ConfirmationDialog(
        confirmText = stringResource(2131821235),
        state = dialogState,
        title = stringResource(2131821236),
        message = stringResource(2131821510),
        onConfirm = {
            dialogState.dismiss()
            uiState.onBackClick()
        },
    )
}


/**
 * Lays out two buttons of equal width (weight 0.5 each) with medium spacing: the first outlined in
 * the accent colour on the background, the second filled with the accent colour.
 */
@Composable
fun BottomButtonRow(pagerScrollBackAction: () -> Unit, insightActionInvoker: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalDimens.current.screenPadding),
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Outlined style: background fill, accent border and accent content.
        Button(
            onClick = pagerScrollBackAction,
            modifier = Modifier
                .height(ButtonHeight)
                .weight(0.5f),
            border = BorderStroke(LocalDimens.current.borderWidth, LocalAppColors.current.accent),
            colors = ButtonDefaults.buttonColors(
                containerColor = LocalAppColors.current.background,
                contentColor = LocalAppColors.current.accent,
            ),
        ) {
            Text(
                text = ""
            )
        }

        // Filled style: accent fill with on-accent content, set apart from the outlined button
        // beside it.
        Button(
            onClick = insightActionInvoker,
            modifier = Modifier
                .height(ButtonHeight)
                .weight(0.5f),
            colors = ButtonDefaults.buttonColors(
                containerColor = LocalAppColors.current.accent,
                contentColor = LocalAppColors.current.onAccent,
            ),
        ) {
            Text(
                text = ""
            )

        }
    }
}
