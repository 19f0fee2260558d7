/*
 * Draws a list of moods under a close button and a divider, one row per mood with its still image,
 * name and a Remove button, each row followed by its own divider. It keeps no state: moods appear
 * in the order given, and removal and closing are only reported through the two lambdas, so the
 * caller must update the list itself. An empty list shows just the close button and the top
 * divider. A mood that appears twice gets two rows, each removing that same mood.
 */
package moodlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.IconTextButton
import app.ui.buttons.TextButton as TextActionButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * Used as the width and height of each mood image, not as a gap between rows.
 */
val spacing = 36.dp

@Composable
fun MoodListContent(
    moods: List<Mood>,
    modifier: Modifier = Modifier,
    onRemoveMood: (Mood) -> Unit,
    onCloseClick: () -> Unit
) {
    val dimens = LocalAppDimensions.current
    val colors = LocalAppColorPalette.current

    Column(
        modifier = modifier
            .background(colors.background, RectangleShape)
            .fillMaxWidth()
    ) {
        IconTextButton(
            modifier = Modifier.padding(top = dimens.topPadding).padding(horizontal = dimens.iconPadding), iconRes = R.drawable.ic_close, onClick = onCloseClick
        )
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimens.itemSpacing)
                .padding(horizontal = dimens.screenPadding), thickness = dimens.dividerThickness, color = colors.surfaceB,
        )

        // Rows are laid out directly in a Column, not a lazy list, so every mood is composed at
        // once.
        for (mood in moods) {
            Row(
                modifier = Modifier
                    .padding(horizontal = dimens.screenPadding, vertical = dimens.itemSpacing), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(mood.stillDrawableRes()), contentDescription = null, modifier = Modifier.size(spacing)
                )
                Text(
                    text = mood.name,
                    modifier = Modifier
                        .weight(weight = 1f, fill = true)
                        .padding(horizontal = dimens.itemSpacing),
                    style = LocalTypography.current.displaySmall
                )
                TextActionButton(
                    text = "Remove",
                    enabled = true,
                    onClick = { onRemoveMood(mood) }
                )
            }
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimens.screenPadding), thickness = dimens.dividerThickness, color = colors.surfaceB,
            )
        }
    }
}
