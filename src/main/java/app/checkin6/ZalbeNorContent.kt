/*
 * Fills a lazy grid with one header row of seven day labels, then one cell per entry in moods,
 * drawing each as a single mood icon, a paired icon or a tinted placeholder. Two selection states
 * drive the dimming: selected fades the header labels and selectedState fades the mood cells, so
 * any item whose index differs from a non-null value drops to 0.2 alpha. Taps on cells go to
 * onMoodClick with the spot, or null for an empty cell, plus the cell index. Cells from index 42
 * on can show a "+count" badge taken from indices.
 */
package app.checkin6

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.theme.MoodPalette
import app.minotix.GridSpot
import org.lanmenia.telviren.R

/**
 * Implements a function type, so an instance can be passed wherever a LazyGridScope content lambda
 * is expected; it holds no state of its own beyond the values passed in.
 */
private class ZalbeNorContent(
    private val moods: List<GridSpot>,
    private val labels: List<String>,
    private val selected: MutableState<Int?>,
    private val indices: List<Int>,
    private val onMoodClick: (GridSpot?, Int) -> Unit,
    private val selectedState: MutableState<Int?>
) : (LazyGridScope) -> Unit {
    /**
     * The header items are added before the mood items, so the first seven grid slots are always
     * labels and mood index 0 sits right after them.
     */
    override fun invoke(lazyGridScope: LazyGridScope) {
        // Exactly seven header items are added, whatever the size of labels; a missing label shows
        // as empty text.
        lazyGridScope.items(7) { index ->
            val alpha = remember(selected.value, index) {
                // With nothing selected all labels stay fully opaque; with selected = 3, the label
                // at index 3 stays at 1f and the other six fade to 0.2f.
                if (selected.value != null && selected.value != index) 0.2f else 1f
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(WeekGridSection.headerHeight),
                contentAlignment = Alignment.TopStart
            ) {
                // The label is aligned to the top of a box of header height, not centered
                // vertically.
                Text(
                    labels.getOrElse(index) { "" },
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .alpha(alpha),
                    color = LocalAppColorPalette.current.accentStart,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.monoCaseLabel
                )
                // Skips the divider after every seventh item: for index 6, (6+1) % 7 is 0, so the
                // last column has no right edge line.
                if ((index + 1) % 7 != 0) {
                    VerticalDivider(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .height(WeekGridSection.rowHeight)
                    )
                }
            }
        }

        // The key is the plain index, so a cell keeps its remembered values by position, not by
        // the mood it shows.
        lazyGridScope.items(
            moods.size,
            key = { it }) { index ->
            val spot = moods.getOrNull(index)

            // Cells from index 42 on may carry an extra check-in count
            val hasOverflow = remember(index, indices) {
                // For index 45 this looks up indices[3]; below 42 the offset is negative,
                // getOrNull gives null and no badge is drawn.
                index >= 42 && indices.getOrNull(index - 42) != null
            }

            // Reads the same entry as hasOverflow, so the badge number matches the check that
            // shows it.
            val overflowCount = remember(index, indices) { indices.getOrNull(index - 42) }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(WeekGridSection.rowHeight),
                contentAlignment = Alignment.TopStart
            ) {
                // Compares against the mood cell index, so selecting cell 10 leaves only cell 10
                // opaque.
                val alpha = remember(selectedState.value, index) {
                    if (selectedState.value != null && selectedState.value != index) 0.2f else 1f
                }
                if (spot != null) {
                    val secondMood = spot.secondMood
                    // A second mood switches the cell to the paired icon; both branches share the
                    // same padding, fade and click handling.
                    if (secondMood != null) {
                        // Both moods are drawn together
                        WeekGridSection.MoodPairIcon(
                            Modifier
                                .align(Alignment.Center)
                                .padding(vertical = WeekGridSection.spacingSmall)
                                .graphicsLayer { this.alpha = alpha }
                                .clickableComposed(true) { onMoodClick(spot, index) },
                            spot.firstMood.stillDrawableRes(),
                            secondMood.stillDrawableRes()
                        )
                    } else {
                        // The content description is built from the first mood's name.
                        Image(
                            painterResource(spot.firstMood.stillDrawableRes()),
                            contentDescription = "Mood: " + spot.firstMood.name,
                            alignment = Alignment.Center,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(vertical = WeekGridSection.spacingSmall)
                                .graphicsLayer { this.alpha = alpha }
                                .clickableComposed(true) { onMoodClick(spot, index) }
                        )
                    }
                    // The badge sits at the bottom of the cell over a gradient that runs from
                    // transparent to black.
                    if (hasOverflow) {
                        Box(modifier = Modifier
                            .height(WeekGridSection.iconSize)
                            .align(Alignment.BottomCenter)
                        ) {
                            Image(
                                painterResource(R.drawable.history_fill11),
                                "extra check-in indicator",
                                modifier = Modifier.drawBehind {
                                    // The gradient is drawn behind the history icon so the count
                                    // text stays readable over it.
                                    drawRect(
                                        brush = Brush.verticalGradient(
                                            colors = listOf(
                                                MoodPalette.Transparent,
                                                MoodPalette.Black.copy(alpha = 0.5f),
                                                MoodPalette.Black
                                            )
                                        )
                                    )
                                }
                            )

                            // Shows the count with a leading plus, e.g. "+2" when indices holds 2
                            // for this cell.
                            Text(
                                "+$overflowCount",
                                modifier = Modifier.align(Alignment.Center),
                                color = LocalAppColorPalette.current.accentEnd,
                                style = LocalTypography.current.captionMono
                            )
                        }
                    }

                } else {
                    // Empty cells reuse the placeholder drawable tinted with the palette's
                    // surfaceB color.
                    val bg = LocalAppColorPalette.current.surfaceB

                    Image(

                        painter = painterResource(
                            R.drawable.human_fill6
                        ), contentDescription = null,
                        alignment = Alignment.Center,
                        colorFilter = ColorFilter.tint(bg),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(vertical = WeekGridSection.spacingSmall)
                            .graphicsLayer { this.alpha = alpha }
                            .clickableComposed(true) {
                                // Passing null here lets the tap handler treat an empty cell
                                // differently from a filled one.
                                onMoodClick(
                                    null,
                                    index,
                                )
                            },
                    )
                }
                // Uses the same seven-column rule as the header, so dividers line up between the
                // label row and the mood rows.
                if ((index + 1) % 7 != 0) {
                    VerticalDivider(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .height(WeekGridSection.rowHeight)
                    )
                }
            }
        }
    }
}
