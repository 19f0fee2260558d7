/*
 * Draws one journey step as a card, with a cropped background image and a padded text column
 * layered on top of it. The step's metadata picks the layout: the intro item shows its title and
 * completion date, and every other item shows an optional journey heading, its title and its step
 * number. It is a ColumnScope extension, so it can only be called from inside a Column.
 */
package app.checkin.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import app.data.converter.JourneyItem
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.theme.dpToSp
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

@Composable
fun ColumnScope.JourneyStepCardContent(
    step: UserJourneyStep,
    showTitle: Boolean,
    textStyle: TextStyle
) {
    Box(Modifier.fillMaxSize()) {
        // The image has a null content description, so accessibility services treat it as
        // decorative. Crop fills the whole card and trims any overflow instead of letterboxing.
        Image(
            painterResource(step.metadata.imageRes),
            null,
            Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // It comes after the image inside the Box, so it draws above it. It only sets its width,
        // and the weighted spacers below take whatever height the card has left.
        Column(
            Modifier
                .padding(top = journeyCardPadding)
                .padding(horizontal = LocalAppDimensions.current.horizontalPadding)
                .fillMaxWidth()
        ) {
            if (step.metadata == JourneyItem.EMOTIONS_101) {
                // For intro card, show a simpler layout
                Text(
                    stringResource(step.metadata.titleRes),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalAppColorPalette.current.primaryText,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.SemiBold,
                    style = textStyle
                )
                // Pushes the completion date to the bottom of the card
                Spacer(Modifier.weight(1f))
                // The pattern "MMMM d, yyyy" gives the full month name, the day without a leading
                // zero and a four-digit year.
                Text(
                    step.completedAt.formatDate("MMMM d, yyyy"),
                    modifier = Modifier
                        .padding(bottom = journeyCardPadding)
                        .fillMaxWidth(),
                    color = LocalAppColorPalette.current.primaryText,
                    style = LocalTypography.current.headlineLarge
                )
            } else {
                // For other cards, show the full layout
                if (showTitle) {
                    // The journeys string takes the step's label as its format argument, which
                    // makes a heading for the whole journey.
                    Text(
                        stringResource(R.string.journeys, step.metadata.label),
                        modifier = Modifier.fillMaxWidth(),
                        color = LocalAppColorPalette.current.primaryText,
                        style = LocalTypography.current.headlineLarge
                    )
                }
                // Pushes the title and step number to the bottom of the card
                Spacer(Modifier.weight(1f))
                // Bottom alignment lines up the lower edges of the title and the number. They use
                // different bottom paddings: journeyCardPadding for the title and itemSpacing for
                // the number.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.itemSpacing),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // weight(1f) gives the title all the row width left after the number is
                    // measured, so a long title wraps instead of pushing the number off the card.
                    Text(
                        stringResource(step.metadata.titleRes),
                        modifier = Modifier
                            .weight(1f)
                            .padding(bottom = journeyCardPadding),
                        color = LocalAppColorPalette.current.primaryText,
                        fontWeight = FontWeight.SemiBold,
                        style = textStyle
                    )

                    // fontSize from dpToSp(stepNumberSize) overrides the size in titleLarge, while
                    // the style's other settings still apply.
                    Text(
                        step.step.toString(),
                        modifier = Modifier.padding(bottom = LocalAppDimensions.current.itemSpacing),
                        color = LocalAppColorPalette.current.primaryText,
                        fontSize = dpToSp(stepNumberSize),
                        fontWeight = FontWeight.SemiBold,
                        style = LocalTypography.current.titleLarge
                    )
                }
            }
        }
    }
}
