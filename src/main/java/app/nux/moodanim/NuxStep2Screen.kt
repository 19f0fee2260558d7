/*
 * Runs the second onboarding screen as a timed sequence. Step2Screen renders Step2ScreenContent
 * from the view model's moodsState and passes the same view model to handleNavigation. Inside the
 * content, three visibility flags and one progress value are changed only by the last
 * LaunchedEffect: the intro shows first, the mood bubbles fade in while progress animates, and the
 * text with the Continue button shows last. A separate effect collects moods from
 * state.layoutMoods into a snapshot list. Each collected mood is drawn in the screen quadrant that
 * matches its category.
 */
package app.nux.moodanim

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.delay
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.nux.step2.NuxStep2ViewModel
import org.lanmenia.telviren.ui.mood.MoodCategory
import app.zalbenor.AnimatedMood
import app.navigation.handleNavigation
import app.ui.buttons.Button
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.theme.ScaleKt
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.DpOffset
import nuxstep2.NuxStep2UiState
import app.theme.scaleDp

/**
 * ChipGap and CircleSize go through scaleDp before use, while the three chip offsets are passed
 * raw to layoutMoods along with scaleStrategy.
 */
val ChipGap = 30.dp
val CircleSize = 170.dp
val ChipOffsetLarge = 140.dp
val ChipOffsetMedium = 110.dp
val ChipOffsetSmall = 100.dp

@Composable
fun Step2Screen(navController: NavController, viewModel: NuxStep2ViewModel = hiltViewModel()) {
    Step2ScreenContent(state = viewModel.moodsState)
    handleNavigation(viewModel, navController)
}

@Composable
fun Step2ScreenContent(
    state: NuxStep2UiState
) {
    // All three flags start in the intro stage: only showIntro is true.
    var showIntro by remember {
        mutableStateOf(true)
    }
    var showMoods by remember {
        mutableStateOf(false)
    }
    var showLower by remember {
        mutableStateOf(false)
    }
    // Runs from 0f to 1f, and its current value reaches every bubble on each recomposition.
    val progress = remember { Animatable(0f) }
    // A snapshot list, so each addAll recomposes the bubble box.
    val animatedMoods = remember { mutableStateListOf<AnimatedMood>() }
    val scaleStrategy = ScaleKt.rememberScaleStrategy(currentComposer)

    val bubbleSize = scaleDp(CircleSize)

    // Keyed on Unit, so collection starts once per entry into composition and is not restarted if
    // a new state object arrives. Each emission is appended and nothing is cleared, so moods build
    // up across emissions.
    LaunchedEffect(Unit) {
        val large = ChipOffsetLarge
        val medium = ChipOffsetMedium
        val small = ChipOffsetSmall
        val moodsFlow = state.layoutMoods(scaleStrategy, large, medium, small)

        moodsFlow.collect { moods -> animatedMoods.addAll(moods) }
    }

    // Intro shown before the mood bubbles appear
    AnimatedVisibility(visible = showIntro, enter = fadeIn(), exit = fadeOut()) {
        Box(modifier = Modifier.fillMaxSize())
    }

    // Compose's y axis points down, so a negative y means up. If scaleDp returned 30.dp unchanged,
    // topLeftOffset would be (-30dp, -30dp) and bottomRightOffset would be (30dp, 30dp).
    val gapX = scaleDp(ChipGap)
    val gapY = scaleDp(ChipGap)
    val negativeGapY = -gapY
    val topRightOffset = DpSize(gapX, negativeGapY)
    val bottomRightOffset = DpSize(gapX, gapY)
    val negativeGapX = -gapX
    val bottomLeftOffset = DpSize(negativeGapX, gapY)
    val topLeftOffset = DpSize(negativeGapX, negativeGapY)

    // Mood bubbles, each placed in the quadrant of its category
    AnimatedVisibility(visible = showMoods, enter = fadeIn(), exit = fadeOut()) {
        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
        ) {
            animatedMoods.forEachIndexed { index, am ->
                val offSet =  when(am.mood.moodCategory) {
                    MoodCategory.HighEnergyUnpleasant -> topLeftOffset
                    MoodCategory.HighEnergyPleasant -> topRightOffset
                    MoodCategory.LowEnergyUnpleasant -> bottomLeftOffset
                    MoodCategory.LowEnergyPleasant -> bottomRightOffset
                }

                // The DpSize is repacked as a DpOffset. Only the first collected mood, at index 0,
                // gets showIcon.
                DrawMoodBubble(
                    entry = am,
                    maxSize = DpOffset(offSet.width, offSet.height),
                    progress = progress.value,
                    finalSize = bubbleSize,
                    showIcon = index == 0
                )
            }
        }
    }
    // Lower text + Continue button, appears after animation
    AnimatedVisibility(
        visible = showLower, enter = fadeIn(), exit = fadeOut()) {
        // A 40 percent alpha background sits over the bubbles so the text and button stand out.
        Box (modifier = Modifier.fillMaxSize().background(LocalAppColorPalette.current.background.copy(alpha = 0.4f), RectangleShape)) {
            // screenPadding and textSpacing come from the current AppDimensions value.
            with(AppDimensions.appDimensions.current) {
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = screenPadding)
                        .padding(horizontal = screenPadding)
                        .navigationBarsPadding(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(R.string.nux_organize_moody),
                        modifier = Modifier.padding(bottom = textSpacing),
                        textAlign = TextAlign.Center,
                        style = LocalTypography.current.displayLarge
                    )


                    Button(
                        text = stringResource(R.string.nux_continue),
                        onClick = state.onContinue
                    )
                }
            }
        }
    }

    // Trace: at 0 ms the intro shows; at 900 ms the intro hides and the moods show; animateTo
    // suspends for about 600 ms; showLower becomes true near 1500 ms. If the screen leaves
    // composition first, this coroutine is cancelled and the lower stage never appears. This
    // effect runs independently of mood collection, so moods may arrive after the progress
    // animation has finished.
    LaunchedEffect(Unit) {
        delay(900)
        showIntro = false
        showMoods = true
        progress.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 600, easing = LinearEasing)
        )
        showLower = true
    }
}
