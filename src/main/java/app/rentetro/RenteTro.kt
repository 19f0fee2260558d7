package app.rentetro

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R

/** The state holder of a mood bar, kept across recompositions. */
@Composable
fun rememberStateStore(initial: RenteTroState.Idle, ready: Boolean): StateStore =
    remember { StateStore(initial, ready) }

/**
 * The mood bar under the mood grid: a prompt while no mood is focused; the focused mood with a
 * button once one is. A tap on the button goes on with that mood (onClick); holding it runs a
 * one-second ring (onStartCountDown), and a full ring saves the mood at once (the bar turns to
 * Saved, then onCompleteCountDown); letting go before that cancels (onCancelCountDown).
 */
@Composable
fun RenteTro(eventHandler: StateStore, modifier: Modifier = Modifier, onColoredBg: Boolean = false) {
    val state by eventHandler.state.collectAsState()
    val colors = LocalAppColorPalette.current
    val typography = LocalTypography.current
    val progress = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    val longPressTimeout = LocalViewConfiguration.current.longPressTimeoutMillis
    Row(
        modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(if (onColoredBg) colors.surfaceA else colors.surfaceB, RoundedCornerShape(32.dp))
            .padding(start = 24.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (val current = state) {
            is RenteTroState.Idle -> Text(current.text, color = colors.secondaryText, style = typography.body)
            RenteTroState.Saved -> Text(stringResource(R.string.save), color = colors.primaryText, style = typography.body)
            is RenteTroState.SelectedMood -> {
                val accent = current.mood.moodCategory.accentColor
                Text(
                    current.mood.capitalizedName,
                    modifier = Modifier.weight(1f),
                    color = accent,
                    style = typography.title,
                )
                Box(
                    Modifier
                        .size(48.dp)
                        .testTag("moodBarButton")
                        .drawBehind {
                            drawCircle(accent.copy(alpha = 0.2f))
                            drawArc(accent, -90f, 360f * progress.value, false, style = Stroke(3.dp.toPx()))
                        }
                        .pointerInput(current) {
                            awaitEachGesture {
                                awaitFirstDown()
                                var countdown: Job? = null
                                val hold = scope.launch {
                                    delay(longPressTimeout)
                                    current.onStartCountDown()
                                    countdown = scope.launch {
                                        progress.snapTo(0f)
                                        progress.animateTo(1f, tween(1000, easing = LinearEasing))
                                        eventHandler.setState(RenteTroState.Saved)
                                        current.onCompleteCountDown()
                                    }
                                }
                                val up = waitForUpOrCancellation()
                                val started = countdown
                                when {
                                    started == null -> {
                                        hold.cancel()
                                        if (up != null) current.onClick()
                                    }
                                    started.isActive -> {
                                        started.cancel()
                                        scope.launch { progress.snapTo(0f) }
                                        current.onCancelCountDown()
                                    }
                                }
                            }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(Icons.Filled.ArrowForward, contentDescription = null, tint = accent)
                }
            }
        }
    }
}
