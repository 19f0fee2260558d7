package org.lanmenia.telviren.screens.home.checkin.detail

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.remote2.Resource
import app.share.createShareUriIntent
import app.share.startForegroundServiceSafely
import org.lanmenia.telviren.util.audio.AudioMediaService
import app.font.exportToPdf
import app.theme.AppTheme
import app.ui.bottomsheet.BottomSheetController
import app.ui.buttons.IconTextButton
import app.util.triggerHapticFeedback
import app.checkin.ui.NorvoLixCard
import app.checkin.ui.MoodCardHeader
import app.checkin.ui.CheckInSectionCard
import app.checkin.ui.CheckInSectionContent3
import app.checkin.ui.TakeAwayMoodSection
import app.checkin.ui.WeatherItemContent
import app.checkin.ui.MoodItemContent
import app.checkin.ui.MoodListHeaderItem
import app.checkin.ui.CheckInPhotoItem
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.PaddingValues
import app.checkin.ui2.CheckInDetailsVisibility
import app.checkin.ui2.CheckInTimeLabel
import androidx.compose.foundation.layout.Box
import org.lanmenia.telviren.data.local.entity.getCheckInTags
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import app.flow.ReflectPromptModel
import checkin.detail.nav.CheckInDetailContent
import checkin.detail.nav.DismissDialog
import coil.compose.rememberAsyncImagePainter
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel

// The parts of the check-in detail screen (CheckInDetailScreen): its top bar buttons, the header and page of each
// check-in of the pager, the options menu, the instructions dialog and the PDF export.

private val dateFormat = DateTimeFormatter.ofPattern("EEEE d MMMM yyyy, HH:mm")

/** The back button of the top bar. */
@Composable
internal fun CheckInDetailNavigationIcon(context: Context, hapticFeedbackEnabled: Boolean, uiState: CheckInDetailUiState) {
    IconButtonContent(context, hapticFeedbackEnabled, uiState).Content()
}

/** The options button of the top bar: opens the options sheet. */
@Composable
internal fun RowScope.CheckInDetailActions(context: Context, hapticFeedbackEnabled: Boolean, optionsSheetState: BottomSheetController) {
    IconTextButton(
        iconRes = R.drawable.ic_more_vert,
        modifier = Modifier.testTag("checkInOptions"),
        contentDescription = stringResource(R.string.check_in_options),
    ) {
        triggerHapticFeedback(context, hapticFeedbackEnabled)
        optionsSheetState.show()
    }
}

private fun checkInAt(page: Int, resource: Resource.Success<CheckInAndDetails>, checkIns: List<CheckInAndDetails>) =
    checkIns.getOrNull(page) ?: resource.data

/** The header of a page: the check-in's date and time. */
@Composable
internal fun CheckInHeaderPage(
    page: Int,
    checkInResource: Resource.Success<CheckInAndDetails>,
    headerPagerState: PagerState,
    pagerState: PagerState,
    checkIns: List<CheckInAndDetails>,
) {
    val checkIn = checkInAt(page, checkInResource, checkIns)
    Text(
        checkIn.checkIn.localCreatedAt.format(dateFormat),
        // Below the top bar: the screen lays both pagers out from the top of its content.
        modifier = Modifier.fillMaxWidth().padding(top = AppTheme.dimensions.topBarHeight + AppTheme.dimensions.statusBarHeight)
            .padding(horizontal = AppTheme.dimensions.horizontalPadding),
        style = AppTheme.typography.body,
        color = AppTheme.colors.secondaryText,
    )
}

/**
 * One check-in of the pager, with its own page view model (keyed by the page): its moods, date, note, tags, photo,
 * voice memo, health and weather data and the suggested tools; tapping a part opens its editor.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun SharedTransitionScope.CheckInPage(
    page: Int,
    checkInResource: Resource.Success<CheckInAndDetails>,
    animatedContentScope: AnimatedContentScope,
    navController: NavController,
    checkIns: List<CheckInAndDetails>,
) {
    val preview = checkInAt(page, checkInResource, checkIns)
    val viewModel: CheckInDetailPageViewModel = hiltViewModel(key = page.toString())
    val uiState = viewModel.uiState
    LaunchedEffect(preview.id) { uiState.loadCheckIn(preview.id) }
    val loaded by uiState.checkInDetails.collectAsStateWithLifecycle()
    val player by uiState.miniPlayer.collectAsStateWithLifecycle()
    val health by uiState.health.collectAsStateWithLifecycle()
    val tools by uiState.visibleSuggestions.collectAsStateWithLifecycle()
    val article by uiState.norvoLix.collectAsStateWithLifecycle()
    val articleMood by uiState.selectedMood.collectAsStateWithLifecycle()
    val aiReflection by uiState.enableAiReflection.collectAsStateWithLifecycle()
    val reflections by uiState.reflections.collectAsStateWithLifecycle()
    val summaries by uiState.summaries.collectAsStateWithLifecycle()
    val display by uiState.displaySettings.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The player has the voice memo ready: the audio service (media session) starts, as on the recording screens.
    LaunchedEffect(viewModel) {
        uiState.eventsFlow.collect { effect ->
            if (effect == CheckInDetailPageViewModel.ViewEffect.StartAudioService) {
                context.startForegroundServiceSafely(Intent(context, AudioMediaService::class.java))
            }
        }
    }
    val details = loaded ?: preview
    val checkIn = details.checkIn
    val rowModifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
    val hasPhoto = details.checkImageExists(context)
    val pageMood = articleMood ?: details.mood
    // The page is the first commit's list of the check-in's sections (showCheckIn's LazyColumn), one item a section.
    LazyColumn(
        Modifier.fillMaxWidth().testTag("checkInDetailPage"),
        contentPadding = PaddingValues(
            start = AppTheme.dimensions.horizontalPadding,
            end = AppTheme.dimensions.horizontalPadding,
            top = AppTheme.dimensions.topBarHeight + AppTheme.dimensions.statusBarHeight + 32.dp,
            bottom = 16.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
    ) {
        // The check-in's feelings: the first commit's mood-details caption over their names (MoodListHeaderItem), then
        // its mood card (the name, then what it means), one a mood.
        item {
            Column(Modifier.testTag("checkInDetailMoods")) {
                with(MoodListHeaderItem(animatedContentScope, details.listMoods)) { invoke() }
                details.listMoods.forEach { mood -> MoodCardHeader { mood } }
            }
        }
        // When it was (the first commit's time label: weekday, month and day, then the time); a tap changes it.
        item {
            Box(rowModifier.clickable(onClick = uiState.onClickDateTime).testTag("checkInDetailDate")) {
                with(animatedContentScope) { CheckInTimeLabel(details) }
            }
        }
        // The mood's article (the first commit's card, shown and tapped as NorvoLixListItem does): its title; a tap logs
        // CHECK_IN_ARTICLE_LINK_TAPPED and opens it. An article counts as present when it has a title or a link.
        if ((article.title + article.url).isNotEmpty()) {
            item {
                NorvoLixCard(
                    modifier = Modifier.testTag("checkInDetailArticle"),
                    norvoLix = { article },
                    moodCategory = { pageMood.moodCategory },
                    onClick = { uiState.onClickArticle(article.title, pageMood.id) },
                )
            }
        }
        item {
            Text(
                checkIn.comment.ifEmpty { stringResource(R.string.check_in_option_note) },
                modifier = rowModifier.clickable(onClick = uiState.onAddNote).testTag("checkInDetailNote"),
                color = AppTheme.colors.primaryText,
            )
        }
        // Its tags, in the first commit's tag row (where, what, who); a tap edits them. None yet: the row to add some.
        item {
            if (details.getCheckInTags().isNotEmpty()) {
                Box(rowModifier.clickable(onClick = uiState.onAddTags).testTag("checkInDetailTags")) {
                    with(animatedContentScope) { CheckInDetailsVisibility(details) }
                }
            } else {
                Text(
                    stringResource(R.string.check_in_option_tags),
                    modifier = rowModifier.clickable(onClick = uiState.onAddTags).testTag("checkInDetailTags"),
                    color = AppTheme.colors.primaryText,
                )
            }
        }
        // The photo (the first commit's photo item: the picture with its date over a scrim); a tap replaces it.
        item {
            Box(Modifier.testTag("checkInDetailPhoto")) {
                CheckInPhotoItem(checkIn, hasPhoto, false, uiState.onAddPhoto, animatedContentScope)
            }
            if (!hasPhoto) {
                Text(
                    stringResource(R.string.check_in_option_photo),
                    modifier = rowModifier.clickable(onClick = uiState.onAddPhoto).testTag("checkInDetailAddPhoto"),
                    color = AppTheme.colors.primaryText,
                )
            }
        }
        if (checkIn.audioRecordUri.isNotBlank()) {
            item {
                Text(
                    stringResource(if (player.isPlaying) R.string.pause else R.string.check_in_voice_memo_play),
                    modifier = rowModifier.clickable(onClick = uiState.onPlayAudio).testTag("checkInDetailPlayVoice"),
                    color = AppTheme.colors.primaryText,
                )
                LinearProgressIndicator(progress = { if (player.isPlaying && !player.progress.isNaN()) player.progress else 0f }, modifier = Modifier.fillMaxWidth())
            }
        }
        item {
            Text(
                stringResource(R.string.check_in_option_voice),
                modifier = rowModifier.clickable(onClick = uiState.onAddVoiceClip).testTag("checkInDetailVoice"),
                color = AppTheme.colors.primaryText,
            )
        }
        // The health and weather data (the first commit's weather item and card: the weather, sleep, exercise and steps
        // the settings let check-ins take, two a row; none of them taken: the prompt to add them); a tap edits them.
        item {
            val data = details.checkInHealthData
            Box(Modifier.testTag("checkInDetailHealth")) {
                WeatherItemContent(
                    animatedContentScope,
                    details.weatherInfo?.let { WeatherInfoData.fromWeatherInfo(it) },
                    data?.sleepTime ?: 0,
                    data?.exerciseTime ?: 0,
                    data?.stepsData ?: 0,
                    health.attachmentSettings,
                    display.temperatureUnit,
                    { pageMood },
                    uiState.onClickAttachments,
                )
            }
        }
        // The reflections of the check-in (the first commit's reflections item): none yet, a prompt whose button starts
        // one; else each AI prompt with the answer given (the messages in pairs, as the reflect summary reads them). A
        // tap opens the reflect conversation of the check-in. Shown while AI reflection is enabled.
        if (aiReflection) {
            item {
                Box(Modifier.testTag("checkInDetailReflections")) {
                    MoodItemContent(
                        animatedContentScope,
                        reflections.chunked(2).map { ReflectPromptModel(it[0].content.text(), it.getOrNull(1)?.content?.text().orEmpty()) },
                        { pageMood },
                        uiState.onClickReflections,
                    )
                }
            }
        }
        // What the reflections came to (the first commit's take-away card: the action and its status, then the
        // take-away); a tap opens the reflect conversation.
        items(summaries) { takeAway ->
            TakeAwayMoodSection(takeAway, Modifier.testTag("checkInDetailTakeAway"), { pageMood }, uiState.onClickReflections)
        }
        // The suggested tools (the first commit's tools section card, as its ToolsSection fills it: what to add to this
        // mood entry, the first three tools, the rest fading in once "Show all tools" is tapped; then, or with no more to
        // show, the button opens the tools tab). They fold again when the mood changes.
        if (tools.isNotEmpty()) {
            item {
                val toolsExpanded = remember(pageMood) { mutableStateOf(false) }
                val otherTools = tools.drop(3)
                CheckInSectionCard(Modifier.fillMaxWidth().testTag("checkInDetailTools")) {
                    CheckInSectionContent3(
                        { pageMood },
                        tools.take(3),
                        otherTools,
                        uiState.onClickSuggestedTool,
                        toolsExpanded,
                        uiState.onClickAllTools,
                        if (!toolsExpanded.value && otherTools.isNotEmpty()) R.string.checkin_tools_show_all else R.string.checkin_tools_show_less,
                    )
                }
            }
        }
    }
    handleNavigation(viewModel, navController)
}

/**
 * The options of the check-in shown: what to change, delete, or export. The first commit's options card
 * (checkin.detail.nav.CheckInDetailContent): a part the check-in lacks shows its add row, a part it has its edit row
 * (two feelings: update; a photo: replace; ...); a tap gives haptic feedback, runs the row's action, then [onDismiss].
 */
@Composable
internal fun ObvaVia(
    moodCount: Int,
    hasImage: Boolean,
    hasComment: Boolean,
    hasAudio: Boolean,
    hasTags: Boolean,
    modifier: Modifier = Modifier,
    onEditMoodsClick: () -> Unit,
    onPhotoClick: () -> Unit,
    onCommentClick: () -> Unit,
    onAudioClick: () -> Unit,
    onTagsClick: () -> Unit,
    onDateClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onHealthClick: () -> Unit,
    onExportClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    CheckInDetailContent(
        feelingCount = moodCount,
        hasPhoto = hasImage,
        hasNote = hasComment,
        hasVoiceNote = hasAudio,
        hasTags = hasTags,
        modifier = modifier,
        addFeeling = onEditMoodsClick,
        toggleOrRequest = onPhotoClick,
        addNote = onCommentClick,
        addVoiceNote = onAudioClick,
        addTags = onTagsClick,
        editHealth = onHealthClick,
        changeTime = onDateClick,
        deleteCheckIn = onDeleteClick,
        shareCheckIn = onExportClick,
        retryCallback = onDismiss,
    )
}

/**
 * How the detail screen works, shown once (the view model's DisplayInstructions event): the first commit's dismiss
 * modal (its tool instruction tip), sliding in while [isVisible]; its button closes it.
 */
@Composable
internal fun CheckInInstructionsDialog(isVisible: () -> Boolean, onDismiss: () -> Unit) {
    DismissDialog(isVisible, onDismiss)
}

/**
 * Writes the check-in into a PDF in the cache (app.font's renderer: the summary header, then the check-in with its mood
 * artwork, note, tags, health data and reflections) and hands the share intent of it to [onShareIntent]; a failure goes
 * to [onError].
 */
internal suspend fun exportCheckIn(
    context: Context,
    checkIn: CheckInAndDetails,
    onShareIntent: (Intent) -> Unit,
    onError: (Exception) -> Unit,
) {
    val uri = try {
        withContext(Dispatchers.IO) { exportToPdf(context, checkIn) }
    } catch (e: Exception) {
        onError(e)
        return
    }
    onShareIntent(createShareUriIntent(uri, "application/pdf", context.getString(R.string.check_in_option_export)))
}
