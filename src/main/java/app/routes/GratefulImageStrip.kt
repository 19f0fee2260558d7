/*
 * Draws a horizontally scrolling row of fixed-size rounded thumbnails, one per uri, loaded
 * asynchronously with Coil and cropped to fill, followed by a plus tile. Tapping a thumbnail
 * reports its index through onSelectMoment. The thumbnail whose index equals selectedIndex() gets
 * an accent border, and the plus tile calls onCancel. Spacing, sizes and colors come from the
 * app's composition locals, and edge spacers at both ends keep the first and last tiles off the
 * row's borders.
 */
package app.routes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import org.lanmenia.telviren.R
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions

/**
 * With ItemHeight this gives every tile, the plus tile included, a 40 by 60 dp box, a 2:3 shape.
 */
private val ItemWidth = 40.dp

private val ItemHeight = 60.dp

/**
 * Used as the corner radius of the clip, border and background shapes, not as the gap between
 * tiles, which comes from stripSpacing.
 */
private val ItemSpacing = 12.dp

/**
 * selectedIndex is a function called once per tile, so each composition uses the current
 * selection. An index outside uris leaves every thumbnail unbordered.
 */
@Composable
fun ImageStrip(
    uris: List<String>,
    selectedIndex: () -> Int,
    modifier: Modifier,
    onSelectMoment: (Int) -> Unit,
    onCancel: () -> Unit,
) {
    val colors = LocalAppColorPalette.current
    val dimensions = LocalAppDimensions.current
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(dimensions.stripSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Because of spacedBy, the first tile sits stripEdgeSpacing plus stripSpacing from the
        // start edge.
        Spacer(modifier = Modifier.width(dimensions.stripEdgeSpacing))
        uris.forEachIndexed { index, uri ->
            Box(
                modifier =
                    Modifier
                        .size(
                            width = ItemWidth,
                            height = ItemHeight,
                        ).clip(RoundedCornerShape(ItemSpacing))
                        .let {
                            // The border uses the same rounded shape as the clip so it follows the
                            // corners. Unselected tiles keep the modifier unchanged.
                            if (selectedIndex() == index) {
                                it.border(
                                    width = dimensions.selectedBorder,
                                    color = colors.accentEnd,
                                    shape = RoundedCornerShape(ItemSpacing),
                                )
                            } else {
                                it
                            }
                        }.clickable { onSelectMoment(index) },
                contentAlignment = Alignment.TopStart,
            ) {
                // The null description marks the thumbnail as decorative for accessibility
                // services.
                Image(
                    painter = rememberAsyncImagePainter(uri),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // The plus tile is drawn even when uris is empty, so the row is never blank.
        Box(
            modifier =
                Modifier
                    .size(
                        width = ItemWidth,
                        height = ItemHeight,
                    ).clip(RoundedCornerShape(ItemSpacing))
                    .background(
                        color = colors.tertiary,
                        shape = RoundedCornerShape(ItemSpacing),
                    ).clickable {
                        onCancel()
                    },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = stringResource(R.string.generic_cancel_desc),
                modifier =
                    Modifier.size(dimensions.iconSize),
                tint = colors.accentEnd,
            )
        }

        // Mirrors the leading spacer so the plus tile can scroll clear of the end edge.
        Spacer(modifier = Modifier.width(dimensions.stripEdgeSpacing))
    }
}
