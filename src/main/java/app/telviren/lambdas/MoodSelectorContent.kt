/*
 * Builds the mood selection screen: a heading area above a grid of mood categories, with taps
 * forwarded through onCategorySelected. When selected is true the heading is a static styled title
 * plus a label; otherwise the label animates in from the top using selectorLambda. Both reveal
 * animations share one coroutine scope remembered for the composition.
 */
package app.telviren.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.zalbenor.MoodCategoryGrid.MoodCategoryGridContent
import app.expandabletext.StyledText as showStyledText
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import animation.reveal.FadeSlideReveal as DirectionalFadeSlideReveal
import animation.reveal.RevealDirection as MoodAlignment
import animation.reveal.ScaleFadeReveal
import org.lanmenia.telviren.R
import org.lanmenia.telviren.ui.mood.MoodCategory

@Composable
fun SelectMood(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onCategorySelected: (MoodCategory) -> Unit,
    ) {
    // Remembered so the same scope survives recomposition; it is passed to both reveal animations
    // below so they run within this composable's lifetime.
    val moodSelectorCoroutineScope = rememberCoroutineScope()
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // selected switches between a static heading and an animated one; the grid below is shown
        // in both cases.
        if(selected) {
            showStyledText(
                text = stringResource(R.string.change_mood_title),
                modifier = Modifier.padding(horizontal = LocalAppDimensions.current.spacingSmall),
            )
            // Same string as selectorLambda, but in monoLabel style and without the reveal
            // animation.
            Text(
                text = stringResource(R.string.select_a_mood),
                modifier = Modifier.padding(
                    start = LocalAppDimensions.current.spacingSmall,
                    top = LocalAppDimensions.current.spacingMedium,
                    end = LocalAppDimensions.current.spacingSmall,
                ),
                color = LocalAppColorPalette.current.accentStart,
                style = LocalAppTypography.current.monoLabel,
            )
        }
        else {
            // Reveals selectorLambda sliding from the top over 100 ms, with the same horizontal
            // padding as the selected branch.
            DirectionalFadeSlideReveal(modifier = Modifier.padding(horizontal = LocalAppDimensions.current.spacingSmall, vertical = LocalAppDimensions.current.spacingMedium),
                scope = moodSelectorCoroutineScope,
                durationMillis = 100,
                direction = MoodAlignment.Top,
                onContent = selectorLambda,
            )
        }
            // Wraps the grid in its own reveal, outside the if/else, so it appears in either
            // state.
            ScaleFadeReveal(scope = moodSelectorCoroutineScope) {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Grid sits slightly above the vertical center.
                    MoodCategoryGridContent(
                        modifier = Modifier.align(BiasAlignment(0f, -0.4f)),
                        onCategorySelected = onCategorySelected
                    )
                }
            }
        }

}
