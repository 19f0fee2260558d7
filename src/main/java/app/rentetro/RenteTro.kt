/*
 * Draws the mood bar and turns a press on its button into either a tap or a hold. The gesture loop
 * writes the shared held flag; an effect keyed on that flag animates the ring's progress, while a
 * second effect keyed on the progress object runs the countdown. A SideEffect copies each newly
 * collected state into barState, so that long-running effect reads the current state without being
 * restarted.
 */
package app.rentetro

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import animation.reveal.RevealState
import animation.rememberTransitionProgress
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R

/** The state holder of a mood bar, kept across recompositions. */
@Composable
fun rememberStateStore(initial: RenteTroState.Idle, ready: Boolean): StateStore =
    remember { StateStore(initial, ready) }

/** The gap between the held button's disc and its ring, and the ring's width (ProgressArcDrawer). */
internal val smallSpacing = 4.dp
internal val tinySpacing = 2.dp

/**
 * The mood bar under the mood grid: a prompt while no mood is focused; the focused mood with a
 * button once one is. A tap on the button goes on with that mood (onClick); holding it runs a
 * one-second ring (MoodSelectedBarStartEffect: onStartCountDown), and a full ring saves the mood at
 * once (MoodSelectedBarEffect: the bar turns to Saved, then onCompleteCountDown); letting go before
 * that cancels (onCancelCountDown).
 */
@Composable
fun RenteTro(eventHandler: StateStore, modifier: Modifier = Modifier, onColoredBg: Boolean = false) {
    // Every new value from the store recomposes the bar and picks which of the three layouts is
    // shown.
    val state by eventHandler.state.collectAsState()
    val colors = LocalAppColorPalette.current
    val typography = LocalTypography.current
    val progress = rememberTransitionProgress(1000, 0, null)
    val held = remember { mutableStateOf(RevealState.IDLE) }
    val countingDown = remember { mutableStateOf(false) }
    val countdown = remember { mutableIntStateOf(0) }
    // barState holds the state as of the last applied composition; the SideEffect below writes it
    // after each one, so effects that keep running see new states through it.
    val barState = remember { mutableStateOf(state) }
    SideEffect { barState.value = state }
    // Keyed on progress, this effect is relaunched only when progress is a different object, not
    // on state changes.
    LaunchedEffect(progress) {
        MoodSelectedBarEffect(progress, countingDown, eventHandler, progress, barState, countdown)(this)
    }
    // Relaunched on every change of held: only a switch to HELD starts the ring, animating
    // linearly from its current value to 1 over 1000 ms, and a switch back to IDLE cancels that
    // animation with the old coroutine.
    LaunchedEffect(held.value) {
        if (held.value == RevealState.HELD) {
            MoodSelectedBarStartEffect(progress, barState)(this)
            progress.animatable.animateTo(1f, tween(1000, easing = LinearEasing))
        }
    }
    val scope = rememberCoroutineScope()
    // A press released sooner than this platform threshold counts as a tap.
    val longPressTimeout = LocalViewConfiguration.current.longPressTimeoutMillis
    // The arrow icon is tinted with this same colour.
    val background = if (onColoredBg) colors.surfaceA else colors.surfaceB
    Row(
        modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(background, RoundedCornerShape(32.dp))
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
                        .drawBehind { ProgressArcDrawer(accent, 360f * progress.animatable.value, held)(this) }
                        .pointerInput(current) {
                            awaitEachGesture {
                                awaitFirstDown()
                                // Launched in the composition scope so the delay runs while this
                                // loop waits for the pointer to lift.
                                val hold = scope.launch {
                                    delay(longPressTimeout)
                                    held.value = RevealState.HELD
                                }
                                // Returns null when the gesture is cancelled instead of lifted.
                                val up = waitForUpOrCancellation()
                                // With a 500 ms threshold, a release at 300 ms lands here and is a
                                // tap; a release at 800 ms finds held set to HELD and goes to the
                                // else branch.
                                if (held.value == RevealState.IDLE) {
                                    hold.cancel()
                                    // A cancelled gesture clears the pending hold but gives no
                                    // click.
                                    if (up != null) current.onClick()
                                } else {
                                    held.value = RevealState.IDLE
                                    // The store's live state is read here, not current, because
                                    // the bar may have turned to Saved during the hold; then the
                                    // ring is left as it is and no cancel is reported.
                                    if (eventHandler.state.value !is RenteTroState.Saved) {
                                        scope.launch { progress.animatable.snapTo(0f) }
                                        current.onCancelCountDown()
                                    }
                                }
                            }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(Icons.Filled.ArrowForward, contentDescription = null, tint = background)
                }
            }
        }
    }
}
