/*
 * Plays the step-four mood animation, then reveals a header and a continue button. NuxStep4Screen
 * takes the view model's state, renders Step4ScreenContent and wires up navigation. The content
 * runs one Animatable after a 500 ms delay and derives every motion from it with fractionInRange
 * against a 2500 timeline. That gives a lift, a further rise and a leftward outro shared by all
 * items, plus staggered windows for each item.
 */
package mg

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.ui.buttons.PrimaryButton
import kotlinx.coroutines.delay
import app.async.fractionInRange
import app.navigation.handleNavigation
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.nux.step4.NuxStep4ViewModel
import app.theme.LocalAppDimensions as LocalAppDimens
import app.theme.LocalTypography as LocalAppTypography
import app.theme.scaleDp

/**
 * Vertical step between items, also used for the lift distances; it is scaled by scaleDp and then
 * converted to pixels.
 */
private val slideDistance = 15.dp
/**
 * Full leftward shift the items reach during the outro.
 */
private val horizontalSlide = 40.dp

@Composable
fun NuxStep4Screen(
    navController: NavController,
    viewModel: NuxStep4ViewModel = hiltViewModel<NuxStep4ViewModel>()
) {
    val state = viewModel.moodsView

    Step4ScreenContent(
        state = state
    )

    // Runs in the composable body, so it is called again on every recomposition of this screen.
    viewModel.handleNavigation(navController)
}

@Composable
fun Step4ScreenContent(
    state: NuxStep4UiState
) {
    val moods by state.listMoods.collectAsState()
    // Remembered so recompositions keep the running animation; a nonzero start value lets it begin
    // partway along.
    val animatableProgress = remember { Animatable(state.startValueMotionProgress) }

    val slideDist = with(LocalDensity.current) { slideDistance.scaleDp().toPx() }
    val horizontalDist = with(LocalDensity.current) { horizontalSlide.scaleDp().toPx() }

    // Reading value here makes this content recompose on every animation frame.
    val progress = animatableProgress.value

    // Lift of 3.5 slide distances over 0 to 1000. With a slideDist of 30 px and a full fraction,
    // this gives 105 px.
    val offset = ((slideDist / 2) + (3 * slideDist)) * fractionInRange(0L, 1000L, progress, 2500L)
    // Added to the lift for every item alike, so items rise a further two slide distances during
    // 1000 to 1500, for example 60 px more.
    val spread = slideDist * 2 * fractionInRange(1000L, 1500L, progress, 2500L)
    val outroHorizontalOffset = horizontalDist * fractionInRange(1600L, 2500L, progress, 2500L)
    // Only its sign is used below: the header and button appear once it rises above zero after
    // 2000.
    val continueVisibility = fractionInRange(2000L, 2500L, progress, 2500L)

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // A null list draws no items.
        moods?.forEachIndexed { index, animatedMood ->
            val i = index.toLong()

            // Stagger per item: index 2 enters over 200 to 700 and its label starts at 1460. The
            // base y is the index times slideDist, and the shared lift is negated so the items
            // move up.
            AnimatedMoodItem(
                diameterOffsets = Offset(0f, index * slideDist),
                enterAnimationStartOffsetMillis = 0L + (i * 100),
                enterAnimationLengthMillis = 600L - (i * 50),
                labelAnimationStartOffsetMillis = 1500L - (i * 20),
                xyOffsets = Offset(0f - outroHorizontalOffset, -offset - spread),
                progress = progress,
                mood = animatedMood.mood,
                displayNumber = animatedMood.displayNumber
            )
        }

        // The fade in and out follow their own default animations rather than the value of
        // continueVisibility.
        AnimatedVisibility(
            visible = continueVisibility > 0f,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
            ) {
                Column(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = LocalAppDimens.current.paddingXXLarge)
                        .padding(horizontal = LocalAppDimens.current.paddingXXLarge),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.nux_step_4_header),
                        modifier = Modifier.padding(bottom = LocalAppDimens.current.paddingXXXLarge),
                        textAlign = TextAlign.Center,
                        style = LocalAppTypography.current.displayLarge,
                    )

                    PrimaryButton(
                        text = stringResource(R.string.nux_step_continue_button_label),
                        onClick = state.onContinueClick
                    )
                }
            }
        }
    }

    // The Unit key starts this once when the content enters composition. It waits 500 ms, then
    // moves linearly to 1 over 2500 ms, matching the 2500 timeline passed to fractionInRange.
    LaunchedEffect(Unit) {
        delay(500)
        animatableProgress.animateTo(
            1f,
            tween(
                durationMillis = 2500,
                easing = LinearEasing
            )
        )
    }
}
