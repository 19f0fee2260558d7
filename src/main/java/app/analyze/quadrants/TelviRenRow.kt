/*
 * Lays out one tag column: a canvas whose height is derived from the given width, with the tag
 * name underneath. The canvas height, a slot count computed from it and two ARGB colours are
 * handed to MoodCirclesDrawer, and the result is invoked on the canvas's draw scope.
 */
package app.analyze.quadrants

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.data.converter.CheckInTagBarData
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import org.lanmenia.telviren.ui.mood.MoodCategory
import kotlin.math.abs

/**
 * Sizes are in dp; itemSize is also the fixed height of the tag name text under the canvas.
 */
val itemSize = 36f
val itemWidth = itemSize
val itemGap = 8f
val labelGap = 10f
val smallGap = 4f
private val itemSpacing = itemGap

/**
 * Categories appear in contiguous runs with repeats: high-energy pleasant first, then low-energy
 * pleasant, low-energy unpleasant and high-energy unpleasant.
 */
val moodCategories = listOf(MoodCategory.HighEnergyPleasant, MoodCategory.HighEnergyPleasant, MoodCategory.HighEnergyPleasant, MoodCategory.HighEnergyPleasant, MoodCategory.HighEnergyPleasant, MoodCategory.HighEnergyPleasant, MoodCategory.HighEnergyPleasant, MoodCategory.HighEnergyPleasant, MoodCategory.HighEnergyPleasant, MoodCategory.HighEnergyPleasant, MoodCategory.HighEnergyPleasant, MoodCategory.HighEnergyPleasant, MoodCategory.HighEnergyPleasant, MoodCategory.LowEnergyPleasant, MoodCategory.LowEnergyPleasant, MoodCategory.LowEnergyPleasant, MoodCategory.LowEnergyUnpleasant, MoodCategory.LowEnergyUnpleasant, MoodCategory.LowEnergyUnpleasant, MoodCategory.HighEnergyUnpleasant, MoodCategory.HighEnergyUnpleasant)

@Composable
fun showTelviRenRow(data: CheckInTagBarData, width: Dp, modifier: Modifier, verticalPadding: Dp) {
    // Both colours are computed once as ARGB ints, not on every recomposition; the second one is
    // black at 55% opacity.
    val struct = remember { Color.White.toArgb() }
    val initialMoodFilterCountFaceEnergy = remember { Color.Black.copy(alpha = 0.55f).toArgb() }
    // Subtracts the column spacing and the itemSize-tall label from width so the canvas and label
    // together fit within it; for example, a width of 200dp gives 156dp.
    val barHeight = remember(width) { width - itemSpacing.dp - itemSize.dp }
    // Number of item slots that fit into the bar height
    val slotCount = remember(barHeight) { abs((barHeight.value - itemWidth) / itemGap + 1).toInt() }
    val defaultUserRegion = LocalAppColorPalette.current.accentStart

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(itemSpacing.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The canvas is verticalPadding wide and barHeight tall, and spacedBy(itemSpacing) puts a
        // gap between it and the label.
        Canvas(modifier = Modifier.width(verticalPadding).height(barHeight)) {
            MoodCirclesDrawer(data, barHeight, verticalPadding, slotCount, struct, initialMoodFilterCountFaceEnergy)(this)
        }

        // Font padding is dropped and overflow is ellipsized so the name stays inside its
        // 36dp-high box.
        Text(
            text = data.tagName,
            modifier = Modifier.height(itemSize.dp),
            color = defaultUserRegion,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = LocalTypography.current.captionMono.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
}
