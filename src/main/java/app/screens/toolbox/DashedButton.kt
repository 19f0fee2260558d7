/*
 * Draws a tappable placeholder box with a rounded dashed outline and a centered plus icon, taking
 * its colors and sizes from the app theme locals. The fixed padding and dashed border come before
 * the caller's modifier in the chain, so the caller's modifier and the click handling both apply
 * inside the border.
 */
package app.screens.toolbox

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import org.lanmenia.telviren.R
import app.share.DashedBorderDrawer
import app.share.clickableComposed
import app.share.dashedBorder
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions

@Composable
fun DashedButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val theme = LocalAppColorPalette.current
    val dimens = LocalAppDimensions.current
    Box(
        modifier = Modifier
            .padding(itemHeight, itemWidth)
            .dashedBorder(
                drawer = DashedBorderDrawer(
                    shape = RoundedCornerShape(dimens.alignmentCode),
                    boundaryInset = dimens.strokeWidth,
                    dashLength = dimens.dashLength,
                    dashGap = dimens.dashLength,
                    strokeWidth = 1,
                    color = theme.surfaceA,
                ),
            )
            .then(modifier)
            .clickableComposed(
                indication = true,
                onClick = remember(onClick) { { onClick() } }
            ),
    ) {
        Icon(
            painter = painterResource(R.drawable.circle_plus),
            contentDescription = null,
            modifier = Modifier.padding(dimens.contentPadding).align(Alignment.Center),
            tint = theme.accentEnd
        )
    }
}
