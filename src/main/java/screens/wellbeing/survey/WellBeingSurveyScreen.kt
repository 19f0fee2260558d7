/*
 * Shows the well-being check-in as a pager with one page per mood, plus a progress bar and back
 * handling. The screen passes the view model's survey actions to the content and calls
 * handleNavigation with the view model and the NavController. Each answer goes through
 * MoodClickAction, which scrolls the pager forward or finishes the check-in. Going back steps the
 * pager back one page, or restarts the check-in when already on the first page. The page count
 * follows the size of the mood list.
 */
package screens.wellbeing.survey

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import model.MoodFrequency
import wellbeingsurvey.CheckInAction
import androidx.compose.foundation.BorderStroke
import app.navigation.handleNavigation
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalAppColorPalette as LocalMoodColors
import app.ui.buttons.IconTextButton
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.settings.research.wellbeing.survey.WellBeingSurveyViewModel
import androidx.navigation.NavController

val SmallSpacing = 36.dp
val LargeSpacing = 60.dp

/**
 * Uses the default view model from viewModel() unless a view model is passed in, and renders only
 * from its surveyActions.
 */
@Composable
fun WellBeingSurveyScreen(navController: NavController, viewModel: WellBeingSurveyViewModel = viewModel()) {
    WellBeingSurveyContent(
        uiState = viewModel.surveyActions
    )

    handleNavigation(viewModel, navController)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WellBeingSurveyContent(
    uiState: CheckInAction
) {
    val data by uiState.moodList.collectAsStateWithLifecycle()
    val selected by uiState.selectedMoodScores.collectAsStateWithLifecycle()
    // moods and selections stay as State objects rather than delegated values, and are handed to
    // MoodPagerItem in that form.
    val moods = uiState.moods.collectAsStateWithLifecycle()
    val selections = uiState.selectedMoodScores.collectAsStateWithLifecycle()
    // The page count is read through a lambda, so the pager follows the current size of the mood
    // list when it changes.
    val pagerState = rememberPagerState(pageCount = { data.size })
    val coroutineScope = rememberCoroutineScope()
    // Both the system back gesture and the top-bar back button use this handler. It animates back
    // one page, or on the first page calls redoCheckIn.
    val handleBackClick: () -> Unit = {
        if (pagerState.canScrollBackward) {
            coroutineScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }
        } else {
            uiState.redoCheckIn()
        }
    }

    BackHandler(onBack = handleBackClick)

    // Progress is (current page + 1) / page count, with the count floored at 1 so an empty mood
    // list cannot divide by zero. For example, page index 2 of 5 gives 3 / 5 = 0.6. The title text
    // in the actions slot restarts the check-in when tapped.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    LinearProgressIndicator(
                        progress = { (pagerState.currentPage + 1) / data.size.toFloat().coerceAtLeast(minimumValue = 1f) },
                        color = LocalMoodColors.current.onSurface,
                        trackColor = LocalMoodColors.current.onSurface.copy(alpha = 0.3f),
                        strokeCap = StrokeCap.Round
                    )
                },
                navigationIcon = {
                    IconTextButton(
                        iconRes = R.drawable.ic_chevron_left,
                        text = stringResource(id = R.string.back_label),
                        onClick = handleBackClick
                    )
                },
                actions = {
                    Text(
                        text = stringResource(id = R.string.well_being_check_in_title),
                        modifier = Modifier
                            .clickable { uiState.redoCheckIn() }
                            .padding(end = LocalAppDimensions.current.smallPadding),
                        color = LocalMoodColors.current.onSurface,
                        style = LocalAppTypography.current.bodyTextDisplayLarge
                    )
                }
            )
        },
    ) {contentPadding ->

        // Pages advance only through answering, not by swiping
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(
                    top = contentPadding.calculateTopPadding(),
                )
                .padding(horizontal = LocalAppDimensions.current.horizontalPadding),
            userScrollEnabled = false
        ) { page ->
            // One page per mood: the question with the mood's name and image, then its answer cards.
            MoodPagerItem(moods, selections, uiState, pagerState, coroutineScope)(this, page)
        }
    }
}

/**
 * An outlined answer button whose selected state swaps the container and content colours. Further
 * taps on the same card are ignored after the first one for as long as the card stays in
 * composition. This stops a second tap during the 300 ms pause in MoodClickAction from recording
 * the answer again or scrolling past an extra page.
 */
@Composable
fun MoodChoiceCard(
    mood: MoodFrequency,
    selected: Boolean,
    modifier: Modifier,
    onClick: MoodClickAction,
) {
    // Starts as true and is set to false on the first tap. Nothing in this function sets it back
    // to true.
    val buttonClick = remember { mutableStateOf(true) }

    val border = BorderStroke(
        LocalAppDimensions.current.borderWidth, LocalMoodColors.current.accentSecondary
    )

    OutlinedButton(
        onClick = {
            // Only the first tap triggers the action
            if (buttonClick.value) {
                buttonClick.value = false
                onClick()
            }
        },
        modifier = modifier
            .fillMaxWidth(),
        border = border,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = if (selected) LocalMoodColors.current.onSurface else LocalMoodColors.current.surface,
            contentColor = if (selected) LocalMoodColors.current.surface else LocalMoodColors.current.onSurface
        )
    ) {
       OutlinedButtonLabel(mood, selected)
    }
}
