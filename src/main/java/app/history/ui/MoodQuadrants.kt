/*
 * Shows the quadrant section: a title, a line with the number of mood clicks, then a QuadrantsRing
 * drawn from the given quadrants. Nothing is computed here; timesClicked only fills the string
 * resource and onCategoryClicked passes straight to the ring.
 */
package app.history.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.analyze.QuadrantSelectedHandler
import app.analyze.quadrants.QuadrantsRing
import app.data.converter.CheckInQuadrant
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import org.lanmenia.telviren.R

@Composable
fun MoodQuadrants(timesClicked: Int, quadrants: List<CheckInQuadrant>, modifier: Modifier, onCategoryClicked: QuadrantSelectedHandler) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.mood_quadrants_title),
            color = LocalAppColorPalette.current.accentStart,
            fontWeight = FontWeight.SemiBold,
            style = LocalTypography.current.displayMedium,
        )

        // timesClicked is the format argument of the string resource, and the gap padding
        // separates the count from the title.
        Text(
            text = stringResource(id = R.string.mood_quadrants_mood_clicks, timesClicked),
            modifier = Modifier.padding(top = LocalAppDimensions.current.gap),
            color = LocalAppColorPalette.current.tertiary,
            style = LocalTypography.current.monoLabel,
        )

        // The ring gets the same horizontal gap as the text spacing and takes the full column
        // width.
        QuadrantsRing(
            quadrants,
            Modifier
                .padding(horizontal = LocalAppDimensions.current.gap)
                .fillMaxWidth(),
            onCategoryClicked,
        )
    }
}
