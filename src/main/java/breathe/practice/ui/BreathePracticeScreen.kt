package breathe.practice.ui

import android.os.Vibrator
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.share.collectAsStateWithLifecycle
import app.util.KeepScreenOn
import app.util.LocalHapticFeedbackEnabled
import app.theme.BreatheBackground
import app.theme.LocalAppDimensions
import app.ui.ScreenWithTopBar
import app.ui.bottomsheet.BottomSheetHelper
import app.ui.buttons.IconTextButton
import app.navigation.ViewModelNavKt
import org.lanmenia.telviren.screens.home.tools.breathe.practice.BreathePracticeViewModel
import androidx.compose.foundation.layout.safeDrawingPadding

@Composable
fun BreathePracticeContent(
    uiState: AiInsightDao
) {
    val context = LocalContext.current
    // Haptics need both the app-wide setting and this session's vibrationEnabled flag.
    val hapticFeedbackEnabled = LocalHapticFeedbackEnabled.current && uiState.vibrationEnabled
    val toolInfo = uiState.toolInfo.collectAsStateWithLifecycle()
    // Lambdas that read session.value, such as the back handler, see the latest session without
    // being recreated.
    val session = rememberUpdatedState(uiState.session)

    val isMediaPlaying = remember { mutableStateOf(false) }

    val shouldHideControls = remember { mutableStateOf(false) }
    val feedbackDialogState = DialogStateFactory.rememberFeedbackAction()

    val bottomSheetController = rememberBottomSheetController()

    // Keyed on the playing flag, so this reruns on every change. It only shows the sheet when
    // playback starts and never hides it when playback stops.
    LaunchedEffect(isMediaPlaying.value) {
        if (isMediaPlaying.value) {
            bottomSheetController.show()
        }
    }

    // Looked up once and reused, so the back handler cancels the same vibrator the media listener
    // drives.
    val vibrator = remember {
        context.getSystemService(Vibrator::class.java)
    }

    KeepScreenOn()

    // Vibration is stopped before the session end is reported. With no session, both completed and
    // watched duration are reported as 0L.
    BackHandler {
        vibrator.cancel()

        uiState.endHandler.invoke(session.value?.completed ?: 0L, session.value?.userWatchedDuration ?: 0L)
    }

    ScreenWithTopBar(
        modifier = Modifier.safeDrawingPadding(),
        backgroundColor = BreatheBackground,
        topBarColor = BreatheBackground,
        navigationIcon = {
            IconTextButton(
                icon = if (isMediaPlaying.value) 2131232194 else 2131232045,
                text = stringResource(if (isMediaPlaying.value) 2131821630 else 2131820655),
                onClick = TopBarIconClickHandler(isMediaPlaying, session, uiState, vibrator)
            )
        },
        actions = {
            if (isMediaPlaying.value) {
                IconTextButton(
                    icon = 2131232075,
                    text = stringResource(2131821102),
                    onClick = uiState.onBack
                )
            }
        },
        content = {
            Box(modifier = Modifier.fillMaxSize()) {
                // The player is composed only once a session exists. Until then the box stays
                // empty.
                session.value?.let { nonNullSession ->
                    val onVideoEnd = remember(toolInfo, isMediaPlaying) {
                        PracticeErrorHandler(toolInfo, isMediaPlaying)
                    }
                    ToolVideoPlayer(
                        viewSession = nonNullSession,
                        onVideoEnd = onVideoEnd,
                        mediaEventListener = MediaEventVibrator(
                            uiState = uiState,
                            hapticFeedbackEnabled = hapticFeedbackEnabled,
                            isMediaPlaying = isMediaPlaying,
                            toolInfo = toolInfo,
                            context = context,
                            vibrator = vibrator
                        )
                    )
                }
            }
        }
    )

    BottomSheetHelper(
        controller = bottomSheetController,
        sheetContent = {
            val title = toolInfo.value?.title3 ?: ""
            val dimens = LocalAppDimensions.current
            FeedbackSection(
                title = title,
                modifier = Modifier
                    .padding(horizontal = dimens.screenPadding, vertical = dimens.sectionSpacing)
                    .fillMaxWidth(),
                isMediaPlaying = shouldHideControls.value,
                feedbackDismissHandler = FeedbackOptionHandler(bottomSheetController, uiState, shouldHideControls),
                feedbackHandler = SendFeedbackEmailAction(context, feedbackDialogState)
            )
        }
    )

    ToolConfirmDialog.ConfirmDialog(
        state = feedbackDialogState,
        onDialogOptionSelected = uiState.onBack
    )
}

@Composable
fun BreathePracticeNavigation(navController: NavController, viewModel: BreathePracticeViewModel = hiltViewModel()) {
    BreathePracticeContent(uiState = viewModel.uiState)

    app.navigation.ViewModelNavKt(navController)
}
