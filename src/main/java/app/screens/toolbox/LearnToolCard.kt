/*
 * Renders a learning tool as a full-width card with a cropped image filling its background and the
 * title and a large number along its bottom edge. A click anywhere on the card passes the item's
 * id to the supplied navigation function. The constants below set the card's height, corner
 * radius, inner padding and number size.
 */
package app.screens.toolbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screens.toolbox.HomeTool.LearnTool
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppDimens
import app.theme.LocalTypography as LocalAppTypography
import app.theme.scaledFontSize as themedFontSize
import coil.compose.AsyncImage
import org.lanmenia.telviren.screens.home.tools.learn.AlriVikViewModel.NavToVideoLandingFunction

/**
 * Used as the card's height, not a width, so every card is 200.dp tall.
 */
val CardWidth = 200.dp
val CardPadding = 30.dp
/**
 * Used as the corner radius of the card shape.
 */
val CardHeight = 36.dp
/**
 * Passed through themedFontSize before use, and the explicit fontSize overrides the size in the
 * display style.
 */
val NumberFontSize = 86.sp

@Composable
fun LearnToolCard(
    item: LearnTool,
    modifier: Modifier,
    onToolClick: NavToVideoLandingFunction,
) = Card(
    onClick = { onToolClick(item.id) },
    modifier = modifier
        .height(CardWidth)
        .fillMaxWidth(),
    shape = RoundedCornerShape(CardHeight),
    colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.cardBackground),
    elevation = CardDefaults.cardElevation(defaultElevation = LocalAppDimens.current.elevation)
) {
    // Box stacks its children, so the image is drawn first and the text column on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        AsyncImage(
            model = item.image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Padding is applied only at the top and sides. The gap at the bottom comes from each
        // Text's own bottom padding.
        Column(
            modifier = Modifier
                .padding(top = CardPadding)
                .padding(horizontal = CardPadding)
                .fillMaxWidth()
        ) {
            // Pushes the title row to the bottom of the card
            Spacer(modifier = Modifier.weight(1f, true))
            // Bottom alignment lines up the bottoms of the two padded texts. The title's 30.dp
            // bottom padding therefore lifts its text above the number, which has only the theme
            // spacing below it.
            Row(
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.spacing),
                verticalAlignment = Alignment.Bottom
            ) {
                // Weight 1f gives the title all the width the number does not use, so a long title
                // wraps instead of pushing the number off the card.
                Text(
                    item.title,
                    modifier = Modifier
                        .weight(1f, true)
                        .padding(bottom = CardPadding),
                    color = LocalAppColors.current.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = LocalAppTypography.current.headline
                )
                Text(
                    item.number.toString(),
                    modifier = Modifier.padding(bottom = LocalAppDimens.current.spacing),
                    color = LocalAppColors.current.textPrimary,
                    fontSize = themedFontSize(NumberFontSize),
                    fontWeight = FontWeight.SemiBold,
                    style = LocalAppTypography.current.display
                )
            }
        }
    }
}
