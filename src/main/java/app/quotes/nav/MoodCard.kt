/*
 * Lays out one quote as a fixed-size card. QuoteCard draws the quote text and author with the mood
 * category's gradient and accent color, and a row of share and link icons is laid over the card's
 * bottom edge. When the quote has no mood category, both the gradient and the color are null and
 * are passed on as null. The card size comes from module-level constants: the width and icon size
 * are public, and the height is private to this file.
 */
package app.quotes.nav

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.screens.toolbox.HomeTool.QuoteTool
import app.zalbenor.MoodCategoryUtils
import app.theme.LocalAppDimensions
import org.lanmenia.telviren.R

/**
 * The height is fixed, so the box is always 375 by 500 dp whatever the length of the quote.
 */
@Suppress("MagicNumber")
private val cardHeight = 500.dp

@Suppress("MagicNumber")
val cardWidth = 375.dp

@Suppress("MagicNumber")
val cardIconSize = 50.dp

@Composable
fun MoodCard(
    category: QuoteTool,
    modifier: Modifier
) {
    val gradient = category.category.moodCategory?.gradient
    // The accent color is computed only when a mood category exists.
    val primaryText = category.category.moodCategory?.let { MoodCategoryUtils.accentColor(it) }

    Box(
        modifier = modifier.size(cardWidth, cardHeight),
        contentAlignment = Alignment.TopStart
    ) {
        QuoteCard(
            quote = category.text,
            author = category.author,
            gradient = gradient,
            color = primaryText,
            modifier = Modifier.padding(LocalAppDimensions.current.paddingMedium)
        )

        // The row is declared after QuoteCard in the same Box, so it is drawn on top of the card.
        // SpaceBetween pushes the share icon to the start edge and the link icon to the end edge.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(R.drawable.icon_share),
                null,
                modifier = Modifier.padding(start = LocalAppDimensions.current.paddingExtraSmall)
            )

            // Large padding on each side of a 50 dp icon makes the row at least 50 dp plus twice
            // the large padding tall.
            Image(
                painterResource(R.drawable.icon_link),
                null,
                modifier = Modifier
                    .padding(LocalAppDimensions.current.paddingLarge)
                    .size(cardIconSize)
            )
        }
    }
}
