/*
 * Shows step 3 of a stepper, in which SelectMood and the ZalbeNor mood grid crossfade according to
 * the survey step, with a RenteTro mood bar below. Step3CheckInScreen takes the state holder from
 * a Hilt view model and passes the model to handleNavigation. Step3CheckInContent turns the
 * holder's flows into Compose State. A change of selected mood is pushed through MoodSelectionFlow
 * into the RenteTro state store, and a change of step launches CategoryOffsetAnimation, whose
 * value sets both alphas.
 */
package app.telviren.lambdas

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.checkin.create.HorizontalPadding
import org.lanmenia.telviren.screens.onboarding.step3moodmeter.Step3CheckInViewModel
import app.navigation.handleNavigation
import app.mood.grid.ZalbeNor
import app.mood.grid.ZalbeNorSize
import app.theme.AppTypography
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.telviren.ui.StepperContent
import app.rentetro.RenteTro
import app.rentetro.RenteTroState
import app.rentetro.rememberStateStore
import app.ui.buttons.IconTextButton
import animation.reveal.FadeSlideReveal as DirectionalFadeSlideReveal
import app.mood.grid.initialOffset
import app.mood.grid.targetOffset
import app.util.LocalHapticFeedbackEnabled as LocalHaptics
import app.ui.graphics2.MoodSelectStep
import androidx.navigation.NavController

@Composable
fun Step3CheckInScreen(
    navController: NavController,
    model: Step3CheckInViewModel = hiltViewModel()
) {
    val uiState = model.stateHolder
    Step3CheckInContent(uiState)
    handleNavigation(model, navController)
}

@Composable
fun Step3CheckInContent(uiState: SurveyActions) {
    val hapticsEnabled = LocalHaptics.current
    // This scope lives as long as the composition, so fades launched into it are not cancelled
    // when the step effect below restarts.
    val scope = rememberCoroutineScope()

    val stepState = uiState.step.collectAsState()
    val categoryState = uiState.categoryState.collectAsState()
    val moodState = uiState.selectedMood.collectAsState()
    val moods by uiState.moods.collectAsState()

    val idlePrompt = stringResource(R.string.survey_mood_prompt_default)
    // The mood bar starts Idle with the default prompt until a mood is selected.
    val renteTroStateStore = rememberStateStore(RenteTroState.Idle(idlePrompt), false)

    // Mirrors the selected mood into the mood bar state.
    LaunchedEffect(moodState.value) {
        // Each mood change restarts the effect; snapshotFlow emits the current mood first, and
        // distinctUntilChanged drops repeats within one collection.
        MoodSelectionFlow(snapshotFlow(MoodStateProvider(moodState)).distinctUntilChanged(), idlePrompt, uiState)
            .onEach(MoodSelectionCollector(renteTroStateStore)::emit)
            .launchIn(this)
    }

    // This is the crossfade progress. SelectMood draws at this alpha and ZalbeNor at 1 minus it,
    // so 0 shows only the grid and 1 shows only SelectMood.
    val offsetAnimation = remember { Animatable(0f) }

    // Because the launcher uses the outer scope, a fade in progress keeps running when the step
    // changes again, and the next run snaps the same Animatable to its own start.
    LaunchedEffect(stepState.value) {
        CategoryOffsetLauncher(scope, offsetAnimation, stepState).launch()
    }

    // The system back gesture takes the same onBack as the top-bar button.
    BackHandler(onBack = uiState.onBack)

    StepperContent(
        modifier = Modifier.fillMaxWidth(),
        currentStep = 3,
        topBar = {
            IconTextButton(
                iconRes = R.drawable.category,
                onClick = uiState.onBack
            )
        },
        bottomBar = {
            if (stepState.value == MoodSelectStep.MOOD_SELECT) {
                // The mood bar is composed only during MOOD_SELECT; the spacing values set both
                // its vertical padding and its slide distance.
                val spacing = AppDimensions.current
                DirectionalFadeSlideReveal(
                    modifier = Modifier.padding(horizontal = HorizontalPadding, vertical = spacing.contentPadding),
                    slideDistance = spacing.slideOffset.value,
                    durationMillis = 500,
                ) {
                    // Displays the store that the mood effect above keeps in step with the
                    // selected mood.
                    RenteTro(renteTroStateStore)
                }
            }
        }
    ) { paddingValue ->
        Box(modifier = Modifier.alpha(offsetAnimation.value)) {
            // SelectMood stays composed in every step, with selected fixed to true; only its alpha
            // changes with the fade.
            SelectMood(
                modifier = Modifier.padding(top = paddingValue.calculateTopPadding()).fillMaxWidth(),
                selected = true,
                onCategorySelected = uiState.onSelect,
            )
        }

        // The grid leaves the composition as soon as the step leaves MOOD_SELECT, so it vanishes
        // at once while SelectMood fades in from 0 to 1.
        if (stepState.value == MoodSelectStep.MOOD_SELECT) {
            // When MOOD_SELECT is entered, the offset snaps to 1 and falls to 0. At 0.3, for
            // example, SelectMood draws at 0.3 and the grid at 0.7.
            Box(modifier = Modifier.alpha(1 - offsetAnimation.value)) {
                // The grid is 12 by 12. Mood.run puts Mood's companion in scope, so toGridCell
                // runs on the nullable selected mood. Both offsets fall back to Offset.Zero when
                // no category is set. Settling on a cell calls moodSelectedRef, the same reference
                // the SelectedMood bar state carries.
                ZalbeNor(
                    items = moods,
                    flowerColor = LocalAppColorPalette.current.textPrimary,
                    textStyle = AppTypography.current.label.copy(fontWeight = FontWeight.SemiBold),
                    modifier = Modifier.fillMaxWidth(),
                    initialCell = Mood.run { moodState.value.toGridCell() },
                    gridSize = ZalbeNorSize(12, 12),
                    initialOffset = categoryState.value?.initialOffset ?: Offset.Zero,
                    targetOffset = categoryState.value?.targetOffset ?: Offset.Zero,
                    isDimmed = false,
                    isInteractive = hapticsEnabled,
                    onCellSelected = uiState.focusMoodRef,
                    onSettled = uiState.moodSelectedRef,
                )
            }
        }
    }

}
