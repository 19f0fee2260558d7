/*
 * Draws one analysis card: a header row with the option's title and an outline icon, and
 * AnalyzeCardBody below it, both inside one Box. Tapping the header hands the shared expansion
 * state to onCardClick. The body gets that same state along with the source and category
 * callbacks, so header and body follow one expansion flag.
 */
package app.analyze

import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalAppColorPalette as LocalMoodColors
import app.theme.moodColor
import app.share.clickableComposed
import app.data.converter.HasValue as AnalyzeOption
import app.data.converter.HasValue as DataSource
import app.data.converter.ColorFilter as MoodFilter
import org.lanmenia.telviren.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * Card content: a clickable row with the option's label and an icon, both tinted by the
 * filter's mood category, followed by the card body.
 */
class AnalyzeCardContent(
    val selectedCategory: MoodFilter,
    val moodEntry: AnalyzeOption,
    val isExpanded: MutableTransitionState<Boolean>,
    val birthdayVisualsEnabled: Boolean,
    val onSourceSelected: (DataSource) -> Unit,
    val onCategoryChanged: (MoodFilter) -> Unit,
    val changedFlags: Int,
    val onCardClick: CardClickAction,
) {
    /**
     * The caller's ColumnScope is accepted, but header and body are laid out in this function's
     * own Box.
     */
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        val modifier = Modifier
        Box(modifier) {
            // The second padding is cardPadding plus horizontalInset, so 16 and 8 give 24.
            val rowModifier = modifier
                .padding(top = LocalAppDimensions.current.cardPadding)
                .padding(horizontal = LocalAppDimensions.current.cardPadding + LocalAppDimensions.current.horizontalInset)
                .fillMaxWidth()
            // The tap passes the MutableTransitionState itself rather than its current value, so
            // onCardClick can both read the expansion and set its target.
            val clickableRowModifier = rowModifier.clickableComposed(true) { onCardClick(isExpanded) }

            // Row with spaced, vertically centred children. It must use clickableRowModifier;
            // rowModifier would leave the header row with no click handling.
            Row(
                clickableRowModifier,
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Label and icon, tinted by the mood category when there is one
                val label = stringResource(moodEntry.titleRes)
                // The title comes from the entry's string resource and the theme's titleMedium
                // style, both read from composition locals on every recomposition.
                val labelStyle = LocalAppTypography.current.titleMedium
                val category = selectedCategory.category
                // A filter with no category gives a null colour here, so the next line falls back
                // to the palette default; a set category always takes precedence.
                val categoryColor = if (category != null) moodColor(category) else null
                val labelColor = categoryColor ?: LocalMoodColors.current.defaultColor()
                Text(label, color = labelColor, style = labelStyle)
                val iconPainter = painterResource(R.drawable.evaluation_outline)
                // The icon repeats the label's colour lookup, so for a given filter the label and
                // icon always share one tint.
                val iconCategory = selectedCategory.category
                val iconCategoryColor = if (iconCategory != null) moodColor(iconCategory) else null
                val iconColor = iconCategoryColor ?: LocalMoodColors.current.defaultColor()
                Icon(iconPainter, null, tint = iconColor)
            }

            // The body is drawn after the header in the same Box and uses the same filter, entry
            // and expansion state as the header.
            AnalyzeCardBody(
                selectedCategory, moodEntry, isExpanded, birthdayVisualsEnabled, null,
                onSourceSelected, onCategoryChanged,
            )
        }
    }
}
