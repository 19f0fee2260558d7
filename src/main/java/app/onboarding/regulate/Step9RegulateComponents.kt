package app.onboarding.regulate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import animation.reveal.FadeSlideReveal
import app.data.converter.Strategy
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.TextButton
import kotlinx.coroutines.CoroutineScope

// The pieces of the regulate step (onboarding 9).

/**
 * Fades and slides [content] in over [durationMillis]. [modifier] (padding) goes on the content: a weight given by
 * the step's scrolling column would size the reveal to nothing, so the revealed content takes its own height.
 */
@Composable
fun AnimatedReveal(
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope,
    durationMillis: Int = 1000,
    content: @Composable () -> Unit,
) = FadeSlideReveal(scope = coroutineScope, durationMillis = durationMillis) { Box(modifier) { content() } }

/** Fades and slides a button in, [delayMillis] after the screen shows. */
@Composable
fun AnimatedEntrance(
    coroutineScope: CoroutineScope,
    delayMillis: Long = 0L,
    content: @Composable () -> Unit,
) = FadeSlideReveal(scope = coroutineScope, delayMillis = delayMillis, onContent = content)

/** The step's headline. */
@Composable
fun HeadlineText(text: String) {
    Text(text = text, color = LocalAppColorPalette.current.textPrimary, style = LocalTypography.current.headline)
}

/** A text-only button (the "skip" of a step). */
@Composable
fun SecondaryTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle,
) = TextButton(text = text, onClick = onClick, modifier = modifier, color = color, style = textStyle)

/** The strategy the step suggests: its title, summary and steps. */
@Composable
fun RemindersOnboarding(strategy: Strategy, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(LocalAppDimensions.current.contentPadding),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.textSpacing),
    ) {
        Text(text = strategy.title, color = LocalAppColorPalette.current.textPrimary, style = LocalTypography.current.heading)
        Text(text = strategy.shortDescription, color = LocalAppColorPalette.current.textPrimary, style = LocalTypography.current.body)
        strategy.stepList.forEach { step ->
            Text(text = step, color = LocalAppColorPalette.current.textPrimary, style = LocalTypography.current.body)
        }
    }
}
