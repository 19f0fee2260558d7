/*
 * Draws a fixed-size card for one item, with role, strengths and thumbnail passed to showStrengths
 * with editing off and a star icon laid over the top-end corner.
 */
package zendarix.detail.screen

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.screens.toolbox.HomeTool
import app.ui.graphics.showStrengths
import org.lanmenia.telviren.R

/**
 * The card is always 375 by 500 dp, because the size modifier is added after whatever the caller
 * passes in.
 */
val cardWidth = 375.dp
val cardHeight = 500.dp

/**
 * Card that shows a Best Selfie item.
 */
@Composable
fun ItemCard(
    item: HomeTool.ZendaRix,
    modifier: Modifier,
) {
    Box(
        modifier = modifier.size(
            cardWidth,
            cardHeight,
        ),
        contentAlignment = Alignment.TopStart
    ) {
        showStrengths(
            role = item.role,
            strengths = item.strengths,
            uri = Uri.parse(item.thumbnail.toString()),
            editModeToggled = false
        )

        // This is declared after showStrengths so it draws on top, and its align places it at
        // TopEnd instead of the Box's TopStart default.
        Image(
            painter = painterResource(R.drawable.ic_star_icon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd),
        )
    }
}
