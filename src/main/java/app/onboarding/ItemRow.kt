package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.data.converter.HelpYouItem
import app.theme.AppTheme

/**
 * Displays a help-you item as a divider, its text and its image.
 *
 * @param item Help-you item displayed by the row.
 * @param modifier Modifier applied to the image.
 */
@Composable
fun ItemRow(item: HelpYouItem, modifier: Modifier = Modifier) {
    val dimens = AppTheme.dimens
    Column(verticalArrangement = Arrangement.spacedBy(dimens.spacing)) {
        HorizontalDivider(
            thickness = dimens.dividerThickness,
            color = AppTheme.colors.dividerColor
        )
        Text(
            text = stringResource(item.info),
            color = AppTheme.colors.bodyText,
            style = AppTheme.typography.bodyMedium
        )
        // The image is decorative because the text above carries the meaning, so screen readers
        // skip it. The top padding sits inside the fixed height. With iconSize 48dp and spacing
        // 8dp, the picture gets 40dp and the gap above it is 16dp, including the spacedBy gap.
        Image(
            painter = painterResource(item.icon),
            contentDescription = null,
            modifier = modifier
                .height(dimens.iconSize)
                .padding(top = dimens.spacing)
        )
    }
}
