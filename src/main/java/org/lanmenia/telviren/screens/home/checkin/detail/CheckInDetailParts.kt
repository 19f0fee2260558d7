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
import app.checkin.ui.ReflectionsSection
import app.flow.ReflectPromptModel
import checkin.detail.nav.CheckInDetailContent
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
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
            .padding(top = AppTheme.dimensions.topBarHeight + AppTheme.dimensions.statusBarHeight + 32.dp)
            .padding(horizontal = AppTheme.dimensions.horizontalPadding, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
    ) {
        Text(
            details.listMoods.joinToString(" + ") { it.capitalizedName },
            modifier = Modifier.testTag("checkInDetailMoods"),
            style = AppTheme.typography.title,
            color = AppTheme.colors.primaryText,
        )
        Text(
            checkIn.localCreatedAt.format(dateFormat),
            modifier = rowModifier.clickable(onClick = uiState.onClickDateTime).testTag("checkInDetailDate"),
            color = AppTheme.colors.secondaryText,
        )
        // The mood's article (the first commit's card, shown and tapped as NorvoLixListItem does): its title; a tap logs
        // CHECK_IN_ARTICLE_LINK_TAPPED and opens it. An article counts as present when it has a title or a link.
        if ((article.title + article.url).isNotEmpty()) {
            val mood = articleMood ?: details.mood
            NorvoLixCard(
                modifier = Modifier.testTag("checkInDetailArticle"),
                norvoLix = { article },
                moodCategory = { mood.moodCategory },
                onClick = { uiState.onClickArticle(article.title, mood.id) },
            )
        }
        Text(
            checkIn.comment.ifEmpty { stringResource(R.string.check_in_option_note) },
            modifier = rowModifier.clickable(onClick = uiState.onAddNote).testTag("checkInDetailNote"),
            color = AppTheme.colors.primaryText,
        )
        Text(
            details.selectedTags.joinToString { it.name }.ifEmpty { stringResource(R.string.check_in_option_tags) },
            modifier = rowModifier.clickable(onClick = uiState.onAddTags).testTag("checkInDetailTags"),
            color = AppTheme.colors.primaryText,
        )
        if (details.checkImageExists(context)) {
            Image(
                painter = rememberAsyncImagePainter(checkIn.photoUri),
                contentDescription = stringResource(R.string.check_in_option_photo),
                modifier = Modifier.fillMaxWidth().height(200.dp).clip(RoundedCornerShape(AppTheme.dimensions.cornerRadius))
                    .clickable(onClick = uiState.onAddPhoto).testTag("checkInDetailPhoto"),
                contentScale = ContentScale.Crop,
            )
        } else {
            Text(
                stringResource(R.string.check_in_option_photo),
                modifier = rowModifier.clickable(onClick = uiState.onAddPhoto).testTag("checkInDetailAddPhoto"),
                color = AppTheme.colors.primaryText,
            )
        }
        if (checkIn.audioRecordUri.isNotBlank()) {
            Text(
                stringResource(if (player.isPlaying) R.string.pause else R.string.check_in_voice_memo_play),
                modifier = rowModifier.clickable(onClick = uiState.onPlayAudio).testTag("checkInDetailPlayVoice"),
                color = AppTheme.colors.primaryText,
            )
            LinearProgressIndicator(progress = { if (player.isPlaying && !player.progress.isNaN()) player.progress else 0f }, modifier = Modifier.fillMaxWidth())
        }
        Text(
            stringResource(R.string.check_in_option_voice),
            modifier = rowModifier.clickable(onClick = uiState.onAddVoiceClip).testTag("checkInDetailVoice"),
            color = AppTheme.colors.primaryText,
        )
        val data = details.checkInHealthData
        val healthText = listOfNotNull(
            data?.sleepTime?.takeIf { health.showSleep && it > 0 }?.let { "${it / 60} h ${it % 60} min" },
            data?.exerciseTime?.takeIf { health.showExercise && it > 0 }?.let { "$it min" },
            data?.stepsData?.takeIf { health.showSteps && it > 0 }?.toString(),
            details.weatherInfo?.temp?.takeIf { health.showWeather }?.let { "${it.toInt()}°" },
        ).joinToString(" · ")
        Text(
            healthText.ifEmpty { stringResource(R.string.check_in_option_health) },
            modifier = rowModifier.clickable(onClick = uiState.onClickAttachments).testTag("checkInDetailHealth"),
            color = AppTheme.colors.primaryText,
        )
        // The reflections of the check-in (the first commit's section): none yet, a prompt whose button starts one;
        // else each AI prompt with the answer given (the messages in pairs, as the reflect summary reads them). A tap
        // opens the reflect conversation of the check-in. Shown while AI reflection is enabled.
        if (aiReflection) {
            ReflectionsSection(
                reflections.chunked(2).map { ReflectPromptModel(it[0].content.text(), it.getOrNull(1)?.content?.text().orEmpty()) },
                Modifier.testTag("checkInDetailReflections"),
                { articleMood ?: details.mood },
                uiState.onClickReflections,
            )
        }
        // The suggested tools (the first commit's ToolsSection): the first three, the rest behind "Show all" ("Show less"
        // folds them again); they fold again when the mood changes.
        var toolsExpanded by remember(articleMood ?: details.mood) { mutableStateOf(false) }
        (if (toolsExpanded) tools else tools.take(3)).forEach { tool ->
            Text(
                tool.title,
                modifier = rowModifier.clickable { uiState.onClickSuggestedTool(tool) },
                color = AppTheme.colors.primaryText,
            )
        }
        if (tools.size > 3) {
            Text(
                stringResource(if (toolsExpanded) R.string.checkin_tools_show_less else R.string.checkin_tools_show_all),
                modifier = rowModifier.clickable { toolsExpanded = !toolsExpanded }.testTag("checkInDetailToolsToggle"),
                color = AppTheme.colors.secondaryText,
            )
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

/** How the detail screen works, shown once (the view model's DisplayInstructions event). */
@Composable
internal fun CheckInInstructionsDialog(isVisible: () -> Boolean, onDismiss: () -> Unit) {
    if (isVisible()) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
            text = { Text(stringResource(R.string.check_in_instructions)) },
        )
    }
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
