/*
 * Lays out four frequency choices as a two-by-two grid of square text buttons sized from the
 * available space. FrequencySelector flags the button matching the current frequency, and a null
 * frequency flags none. Every button forwards its own option to onChangeFrequency when clicked, so
 * the caller decides what to store.
 */
package onboarding.step6setgoal.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.LocalAppDimensions as appDimensions
import app.ui.buttons.TextButton
import org.lanmenia.telviren.screens.onboarding.step6setgoal.FrequencyType as FrequencyOption
import androidx.compose.ui.res.stringResource

@Composable
fun FrequencySelector(
    frequency: FrequencyOption?,
    modifier: Modifier,
    onChangeFrequency: (FrequencyOption) -> Unit,
) {
    BoxWithConstraints(modifier) {
        // Each option takes half of the smaller side of the available space
        val size = remember { minOf(maxWidth, maxHeight) }
        // Both values are remembered without keys, so they keep the constraints seen in the first
        // composition even if maxWidth or maxHeight later change. For example, 360 by 600 dp gives
        // 360 dp, so each button box is 180 dp.
        val size2 = remember { size / 2 }

        Column(verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // SpaceEvenly leaves equal gaps around the two buttons across the full width. When the
            // width exceeds twice the button size, the extra space goes into those gaps.
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically) {
                // Size comes first, so padding is taken out of the 180 dp box, and aspectRatio
                // keeps the padded content square.
                FrequencyButton(frequency = FrequencyOption.ONE_PER_DAY,
                    selected = frequency == FrequencyOption.ONE_PER_DAY,
                    modifier = Modifier
                        .size(size2)
                        .padding(appDimensions.current.padding)
                        .aspectRatio(1f),
                    onClick = onChangeFrequency)
                FrequencyButton(frequency = FrequencyOption.TWO_PER_DAY,
                    selected = frequency == FrequencyOption.TWO_PER_DAY,
                    modifier = Modifier
                        .size(size2)
                        .padding(appDimensions.current.padding)
                        .aspectRatio(1f),
                    onClick = onChangeFrequency)
            }
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically) {
                FrequencyButton(frequency = FrequencyOption.THREE_PER_DAY,
                    selected = frequency == FrequencyOption.THREE_PER_DAY,
                    modifier = Modifier
                        .size(size2)
                        .padding(appDimensions.current.padding)
                        .aspectRatio(1f),
                    onClick = onChangeFrequency)
                FrequencyButton(frequency = FrequencyOption.FOUR_PER_DAY,
                    selected = frequency == FrequencyOption.FOUR_PER_DAY,
                    modifier = Modifier
                        .size(size2)
                        .padding(appDimensions.current.padding)
                        .aspectRatio(1f),
                    onClick = onChangeFrequency)
            }
        }
    }
}

@Composable
fun FrequencyButton(
    frequency: FrequencyOption,
    selected: Boolean,
    modifier: Modifier,
    onClick: (FrequencyOption) -> Unit
) {
    val text = stringResource(frequency.labelRes)
    // The wrapper is remembered per onClick and frequency, so TextButton gets the same lambda
    // instance across recompositions while neither changes. It calls onClick with this button's
    // option.
    val onSelectFrequency = remember(onClick, frequency) { { onClick(frequency) } }
    TextButton(text = text,
        enabled = selected,
        onClick = onSelectFrequency,
        modifier = modifier)
}
