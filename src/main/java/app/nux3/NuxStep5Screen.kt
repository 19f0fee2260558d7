/*
 * Draws the fifth onboarding step: one linear progress value from 0 to 1 drives two images that
 * grow, slide and rotate, and then a title and continue button fade in. Step5Screen passes the
 * view model's click state to Step5ScreenContent, then calls handleNavigation. Inside the content,
 * each offset and size is read from a time window of one 1200 ms timeline via fractionInRange and
 * scaled by the constants below. Windows written as multiples of animationDuration stretch if it
 * changes, but the fixed ones (500, 650, 900 ms) do not.
 */
package app.nux3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.async.fractionInRange
import app.navigation.handleNavigation
import app.theme.AppDimensions
import app.theme.AppTypography
import app.ui.buttons.Button
import androidx.navigation.NavController
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.nux.step5.NuxStep5ViewModel

/**
 * Each value becomes dp where it is used; check every call site before changing one, as a constant
 * may feed a size, an offset or a scale factor.
 */
const val leftSlideDistance = -100f
const val topSlideDistance = -70f
const val rowStartSlideDistance = -150f
const val imageSpacing = 311f
const val imageBottomPadding = 96f
const val horizontalPadding = 36f
const val slideDistanceMax = 100f
const val fadeDistance = 95f
const val verticalSlideDistance = 90f
const val textSlideDistance = 20f
const val buttonSlideDistance = -10f

@Composable
fun Step5Screen(navController: NavController, model: NuxStep5ViewModel) {
    Step5ScreenContent(
        state = model.continueClickAction,
    )

    // Called after the content on each recomposition of Step5Screen; what happens with the model
    // and controller is decided inside handleNavigation.
    handleNavigation(model, navController)
}

@Composable
fun Step5ScreenContent(state: NuxStep5UiState) {
    // Remembered without a key, so the start value is read only on first composition; reading
    // motionProgress.value below makes this content recompose on every animation frame.
    val motionProgress = remember { Animatable(state.startValueMotionProgress) }

    // Every fraction window is measured against this total, and the tween in LaunchedEffect uses
    // the same value, so progress 1 corresponds to 1200 ms.
    val animationDuration = 1200L
    val wheelOfStarsAnimationEnd = 0.5f

    // Window from 500 ms to the end; it only decides when the title and button appear.
    val textFraction = fractionInRange(
        start = 500L,
        end = animationDuration,
        value = motionProgress.value,
        motionDuration = animationDuration
    )

    val shapesFraction = fractionInRange(
        start = 0L,
        end = 500L,
        value = motionProgress.value,
        motionDuration = animationDuration
    )

    // At full progress this gives 95 dp of horizontal drift and a size of 100 + 36 = 136 dp; at
    // zero the image starts at 36 dp.
    val widthContentOffset = shapesFraction * fadeDistance
    val heightTreeOffset = shapesFraction * slideDistanceMax + horizontalPadding

    // A wheelOfStarsAnimationEnd of 0.5 makes this window 0 to 600 ms, so the wheel stops moving
    // at the halfway point.
    val wheelOfStarsFraction = fractionInRange(
        start = 0L,
        end = (animationDuration * wheelOfStarsAnimationEnd).toLong(),
        value = motionProgress.value,
        motionDuration = animationDuration
    )
    // Paired with the fixed rotate(30f) further down, the net angle goes from 30 degrees at the
    // start to 0 when the fraction reaches 1.
    val wheelOfStarsRotation = -wheelOfStarsFraction * 30

    // Added to rowStartSlideDistance, this moves the wheel from -150 dp to -60 dp along x.
    val wheelOffsetX = wheelOfStarsFraction * verticalSlideDistance

    // Between 650 and 900 ms both images move down by up to 20 dp.
    val textOffsetY = fractionInRange(
        start = 650L,
        end = 900L,
        value = motionProgress.value,
        motionDuration = animationDuration
    ) * textSlideDistance

    // Starts at 1200 * 0.75 = 900 ms, so in the last 300 ms the negative buttonSlideDistance lifts
    // the image by up to 10 dp.
    val turtleFraction = fractionInRange(
        start = (animationDuration * 0.75f).toLong(),
        end = animationDuration,
        value = motionProgress.value,
        motionDuration = animationDuration
    )
    val turleSizeOffset = turtleFraction * buttonSlideDistance

    // Same window and scale as turleSizeOffset; this one moves the wheel, while turleSizeOffset
    // moves the step image.
    val turtleSizeOffset = fractionInRange(
        start = (animationDuration * 0.75f).toLong(),
        end = animationDuration,
        value = motionProgress.value,
        motionDuration = animationDuration
    ) * buttonSlideDistance

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Size is applied before the offsets, which add up, so the y position runs from -70 dp to
        // -70 + 20 - 10 = -60 dp at the end.
        Image(
            painter = painterResource(id = R.drawable.nux_step_5_image),
            contentDescription = null,
            modifier = Modifier
                .size(heightTreeOffset.dp)
                .offset(
                    x = leftSlideDistance.dp,
                    y = topSlideDistance.dp
                )
                .offset(y = textOffsetY.dp)
                .offset(y = turleSizeOffset.dp)
                .absoluteOffset(
                    x = widthContentOffset.dp,
                    y = 0.dp
                )
        )
        // The wheel keeps a fixed 311 by 96 dp box, and both rotate calls act after the offsets,
        // turning it around its own centre.
        Image(
            painter = painterResource(id = R.drawable.star_wheel),
            contentDescription = null,
            modifier = Modifier
                .absoluteOffset(
                    x = rowStartSlideDistance.dp,
                    y = 0.dp
                )
                .absoluteOffset(
                    x = wheelOffsetX.dp,
                    y = 0.dp
                )
                .offset(y = textOffsetY.dp)
                .offset(y = turtleSizeOffset.dp)
                .width(imageSpacing.dp)
                .height(imageBottomPadding.dp)
                .rotate(30f)
                .rotate(wheelOfStarsRotation)
        )

        // Shown only while textFraction is positive, so the title and button depend on the 500 ms
        // window reporting progress; they use the default fade specs.
        AnimatedVisibility(
            visible = textFraction > 0,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .systemBarsPadding(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Aligned to the bottom of the system-bar-padded box, overriding that box's
                // TopStart alignment.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = AppDimensions.current.screenPadding)
                        .padding(horizontal = AppDimensions.current.screenPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(id = R.string.nux_step_5_title),
                        modifier = Modifier
                            .padding(
                                bottom = AppDimensions.current.itemSpacing
                            ),
                        style = AppTypography.current.displayLarge,
                        textAlign = TextAlign.Center,
                    )

                    // The click goes straight to the state's callback; this screen holds no click
                    // logic itself.
                    Button(
                        text = stringResource(id = R.string.nux_step_5_continue),
                        onClick = state.onContinueClick
                    )
                }
            }
        }
    }

    // Keyed on Unit, so it runs once when the content enters composition and animates linearly
    // from the remembered start value to 1; a start value of 1 leaves every element in its final
    // state.
    LaunchedEffect(Unit) {
        motionProgress.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = animationDuration.toInt(), easing = LinearEasing)
        )
    }
}
