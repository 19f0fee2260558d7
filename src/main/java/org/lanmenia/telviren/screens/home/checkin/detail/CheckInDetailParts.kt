package org.lanmenia.telviren.screens.home.checkin.detail

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.PaddingValues
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import app.flow.ReflectPromptModel
import checkin.detail.nav.CheckInDetailContent
import app.checkin.ui.CheckInDetailContent as CheckInPageContent
import app.checkin.ui.CheckInDetailComposables
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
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
 * One check-in of the pager, with its own page view model (keyed by the page): the first commit's list of the page
 * (app.checkin.ui.CheckInDetailContent: the mood icons collapsing as it scrolls, the feelings, the photo, the note and tags, the voice
 * memo, health and weather data, reflections and their take-aways, the suggested tools, the time, the mood and its
 * article); tapping a part opens its editor.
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
    val pageMood = articleMood ?: details.mood
    val data = details.checkInHealthData
    // The header's height, the collapse of its mood icons and where they collapse to (showCheckIn's states).
    val measuredHeight = remember { mutableFloatStateOf(0f) }
    val anchorOffset = remember { mutableStateOf(Offset.Zero) }
    val scrollFraction = remember { mutableFloatStateOf(0f) }
    val listState = rememberLazyListState()
    LazyColumn(
        Modifier.fillMaxWidth().testTag("checkInDetailPage"),
        state = listState,
        contentPadding = PaddingValues(horizontal = AppTheme.dimensions.horizontalPadding),
        content = CheckInPageContent(
            showTools = aiReflection,
            tools = summaries,
            // below the top bar and the pager's header (the check-in's date)
            padding = PaddingValues(top = AppTheme.dimensions.topBarHeight + AppTheme.dimensions.statusBarHeight + 32.dp),
            headerState = measuredHeight,
            animationScope = this,
            checkIn = checkIn,
            changed = 0,
            sectionContext = animatedContentScope,
            fraction = CheckInDetailComposables.MoodBoxSize.value,
            listState = listState,
            toolbarState = scrollFraction,
            position = anchorOffset,
            checkInDetails = details,
            moods = details.listMoods,
            isEditable = details.checkImageExists(context),
            onEdit = uiState.onAddPhoto,
            changed1 = 0,
            isExpanded = false,
            details = details,
            hasNote = checkIn.comment.isNotEmpty(),
            onNoteClick = uiState.onAddNote,
            onNoteEdit = uiState.onAddTags,
            onNoteDelete = {},
            onNoteOpen = {},
            onTagSelected = {},
            changed2 = 0,
            // the memo item shows while the check-in has a memo (its levels are not read on this page)
            scores = if (checkIn.audioRecordUri.isBlank()) emptyList() else listOf(0),
            mood = { pageMood },
            moodInfo = { player },
            onMoodClick = uiState.onPlayAudio,
            weather = details.weatherInfo?.let { WeatherInfoData.fromWeatherInfo(it) },
            changed3 = data?.sleepTime ?: 0,
            changed4 = data?.exerciseTime ?: 0,
            changed5 = data?.stepsData ?: 0,
            weatherDisplay = health.attachmentSettings,
            place = display.temperatureUnit,
            onWeatherClick = uiState.onClickAttachments,
            // each AI prompt with the answer given (the messages in pairs, as the reflect summary reads them)
            suggestions = reflections.chunked(2).map { ReflectPromptModel(it[0].content.text(), it.getOrNull(1)?.content?.text().orEmpty()) },
            onClickAllTools = uiState.onClickReflections,
            onMoodSelected = uiState.onToggleMood,
            prompts = tools,
            onPromptClick = uiState.onClickSuggestedTool,
            onAllPromptsClick = uiState.onClickAllTools,
            changed6 = 0,
            dateTime = { checkIn.localCreatedAt },
            checkInCount = { checkIns.size },
            onDateClick = uiState.onClickDateTime,
            showTags = false,
            customTags = emptyList(),
            // an article counts as present when it has a title or a link
            showShare = (article.title + article.url).isNotEmpty(),
            shareContent = { article },
            onFeedback = uiState.onClickArticle,
        ),
    )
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
