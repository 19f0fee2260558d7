package ui.surveycompleted

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.player.VideoPlayer
import app.ui.buttons.Button
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.settings.research.surveyCompleted.SurveyCompletedViewModel
import org.lanmenia.telviren.worker.ResearchSyncWorker

@Composable
fun SurveyCompletedScreen(navController: NavController , viewModel: SurveyCompletedViewModel,) {

    val viewModel: SurveyCompletedViewModel = hiltViewModel()

    SurveyCompletedScreenContent(
        uiState = viewModel.homeAction,
        )

    viewModel.handleNavigation(navController = navController)
}

@Composable
fun SurveyCompletedScreenContent(uiState: SurveyCompletedUiState
    ) {
    // The screen recomposes when the flow emits a new player or null.
    val mediaPlayer by uiState.mediaPlayer.collectAsState()

    val context = LocalContext.current
    val homeOnBack = uiState.onNavToHome

    // The handler is always enabled, so system back goes home the same way as the top-bar arrow
    // and the bottom button.
    BackHandler(true) { homeOnBack() }

    // Keyed on Unit, so recomposition does not enqueue again. Each time the screen enters
    // composition, a new request is added, because enqueue here is not unique work.
    LaunchedEffect(Unit) {
        val workManager = WorkManager.getInstance(context)
        // This is one request with no constraints. It is wrapped in a list because that is what
        // enqueue takes here.
        val oneTimeWorkRequest = listOf(OneTimeWorkRequest.Builder(ResearchSyncWorker::class.java).build())
        workManager.enqueue(oneTimeWorkRequest)
    }

    // The line height is 2sp above the font size, so the wrapped lines of the large body text keep
    // a little spacing.
    val sp40 = 40.sp
    val sp42 = 42.sp

    Scaffold(
        topBar = {
            IconTextButton(
                iconRes = R.drawable.ic_arrow_back_with_padding,
                modifier = Modifier.statusBarsPadding(),
                onClick = { homeOnBack() },
            )
        } ,
        content = {
            Box(modifier = Modifier.fillMaxSize()) {
                    // There is no video until a player is emitted. The text and button still show
                    // over the plain background.
                    mediaPlayer?.let {
                        VideoPlayer(
                            mediaPlayer = it,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                    // The text comes after the video in the Box, so it is drawn on top of it.
                    Text(
                        text = stringResource(R.string.survey_completed_body),
                        modifier = Modifier.align(Alignment.Center),
                        color = LocalAppColorPalette.current.background,
                        fontSize = sp40,
                        textAlign = TextAlign.Center,
                        lineHeight = sp42,
                        style = LocalTypography.current.textStyles,
                        )

                // The button calls the same callback as back, so every exit from this screen leads
                // home.
                Button(
                    text = stringResource(R.string.back_to_home),
                    onClick = homeOnBack,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = LocalAppDimensions.current.horizontalPadding)
                        .padding(bottom = LocalAppDimensions.current.bottomPadding)
                )
            }
        },
    )
}
