/*
 * Shows a number of days twice. One is a small static label. The other is a large counter that
 * animates from 1 up to the target, coloured by the caller's lambda. Each change of the animated
 * value gives a haptic tick when haptics are enabled. Both texts are wrapped in reveal composables
 * that share one remembered coroutine scope.
 */
package app.zennolin

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppDimensions
import app.theme.LocalTypography
import app.theme.nonScaled
import app.util.LocalHapticFeedbackEnabled
import animation.reveal.ScaleFadeReveal
import animation.reveal.FadeSlideReveal

/**
 * The font size and line height are the same value, so the large digits sit in a line box with no
 * extra leading.
 */
private val CounterFontSize = 250.sp
private val CounterLineHeight = 250.sp

/**
 * Composable function to display a counter of days.
 *
 * The counter animates up to [days] and gives a haptic feedback tick on each update.
 *
 * @param modifier The [Modifier] to be applied to the component.
 */
@Composable
fun DaysCounter(
    days: Int,
    modifier: Modifier = Modifier,
    colorTransition: () -> Color,
) {
    // 0. Логика вызова событий
    val hapticFeedback = LocalHapticFeedback.current
    val hapticFeedbackEnabled = LocalHapticFeedbackEnabled.current
    val scope = rememberCoroutineScope()
    // Starts at 1, so the first run counts up from 1 to days. The real target is only set by the
    // effect below, after the first composition.
    val counterTarget = remember { mutableIntStateOf(1) }
    // Небольшие значения считаются медленнее
    val daysCounter = animateIntAsState(
        targetValue = counterTarget.intValue,
        animationSpec = tween(
            durationMillis = if (counterTarget.intValue < 8) 1000 else 500,
            easing = FastOutSlowInEasing
        ),
        label = "daysCounterAnimation"
    )
    // Restarts whenever days changes, and the animation then retargets from its current value.
    // Durations follow the new target, for example 5 gives 1000 ms and 30 gives 500 ms.
    LaunchedEffect(days) {
        counterTarget.intValue = days
    }
    // Keyed on the animated value, so every distinct integer it passes through restarts this
    // effect and fires one tick. Going from 1 to 5 gives at most four ticks, because frames can
    // skip values.
    LaunchedEffect(daysCounter.value) {
        if (hapticFeedbackEnabled) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
    }

    val labelStyle = LocalTypography.current.displayLarge

    // fillMaxSize is applied before the caller's modifier, so the caller can only add to it or
    // narrow it.
    Column(
        modifier = Modifier.fillMaxSize().then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(AppDimensions.current.padding))

        ScaleFadeReveal(scope = scope) {
            Text(text = days.toString(), style = labelStyle)
        }

        // weight(1f) gives this box the column height left over after the spacer and the label,
        // and the counter is centred in it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            FadeSlideReveal(scope = scope) {
                Text(
                    text = daysCounter.value.toString(),
                    color = colorTransition(),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.displayLarge.copy(
                        fontSize = CounterFontSize.nonScaled(),
                        lineHeight = CounterLineHeight.nonScaled()
                    )
                )
            }
        }
    }
}
