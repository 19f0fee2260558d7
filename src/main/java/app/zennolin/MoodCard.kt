/*
 * Shows a mood's name as a header and, once expanded turns true, a reveal panel with the time and
 * the mood's image, which flips about the Y axis. Expanding starts the rotation before the panel
 * is shown, and turning expanded off hides the panel again. A null mood or null time leaves out
 * its part.
 */
package app.zennolin

import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import org.lanmenia.telviren.data.local.entity.Mood
import java.time.LocalDateTime
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.mood2.formatDateTime
import app.images.rememberStillPainter
import animation.reveal.DirectionalFadeSlideReveal
import animation.reveal.FadeSlideReveal
import animation.reveal.rememberRotation

// Reusable mood card constants
private val CardWidth = 240.dp
private val CardHeight = 364.dp

/**
 * Reusable mood display card component
 * @param mood The mood to display, or null for empty state
 * @param time The time to display
 * @param modifier Modifier for the card
 * @param expanded Whether the detail card should be visible
 */
@Composable
fun MoodCard(
    mood: Mood?,
    time: LocalDateTime?,
    modifier: Modifier,
    expanded: Boolean,
) {
    val scope = rememberCoroutineScope()
    // These go to rememberRotation: a 2000 ms period, an offset of 500 and linear easing.
    val (period, offset, easing) = Triple(1000 * 2, 500, LinearEasing)
    val rotation = rememberRotation(period, offset, easing)
    // The flip finishes within the first third of the progress
    val degree = lerp(0f, -180f, (rotation.progress.value * 3f).coerceAtMost(1f))

    // Kept apart from expanded so the panel appears only after the effect has started the
    // rotation.
    val isVisible = remember { mutableStateOf(false) }
    val headerStyle = LocalTypography.current.bodyRegular
    // Runs again on each change of expanded; start is called only when it becomes true, while
    // isVisible follows every value.
    LaunchedEffect(expanded) {
        if (expanded) {
            rotation.start()
        }
        isVisible.value = expanded
    }

    // The caller's modifier is chained after the full-size fill and the top padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = LocalAppDimensions.current.spacingMedium)
            .then(modifier),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null mood shows an empty header.
        FadeSlideReveal(scope = scope) {
            Text(
                text = mood?.capitalizedName.orEmpty(),
                style = headerStyle,
            )
        }
        if (isVisible.value) {
            // weight(1f) gives the reveal all the height left below the header.
            DirectionalFadeSlideReveal(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                height = CardHeight,
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    if (mood != null) {
                        Image(
                            painter = rememberStillPainter(mood.stillDrawableRes()),
                            contentDescription = null,
                            modifier = Modifier
                                .size(CardWidth)
                                .graphicsLayer {
                                    // Negating the degree makes the turn run from 0° to 180°. At
                                    // progress 0.2 the factor is 0.6, so the image is turned 108°;
                                    // from progress 1/3 on it stays at 180°.
                                    rotationY = -degree
                                }
                                .padding(bottom = LocalAppDimensions.current.spacingLarge),
                            alignment = Alignment.Center,
                        )
                    }
                    // The pattern holds a newline that splits the date from the time.
                    if (time != null) {
                        Text(
                            text = time.formatDateTime("EEEE MMM d\nh:mm a"),
                            modifier = Modifier.padding(vertical = LocalAppDimensions.current.spacingSmall),
                            color = LocalAppColorPalette.current.accentEnd,
                            textAlign = TextAlign.Center,
                            style = LocalTypography.current.caption,
                        )
                    }
                }
            }
        }
    }
}
