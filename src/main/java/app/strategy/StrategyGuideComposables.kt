/*
 * Renders a guide section: a divider, then a row with a label and the guide's name beside a
 * circular avatar loaded by Coil, then a second divider and the bio text. All spacing, colours and
 * type styles come from AppTheme. The caller's modifier applies only to the outer column.
 */
package app.strategy

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppTheme
import coil.compose.AsyncImage
import org.lanmenia.telviren.R

@Composable
fun StrategyGuide(
    name: String,
    guideBio: String,
    model: Any?,
    modifier: Modifier
) {
    Column(
        modifier = modifier
    ) {
        HorizontalDivider(color = AppTheme.colors.divider)
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the text column all the width the avatar leaves, which pushes the
            // avatar to the row's end.
            Column(
                modifier = Modifier
                    .padding(vertical = AppTheme.dimens.spacingSmall)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingXSmall)
            ) {
                // A fixed label from string resources, in the secondary colour and semibold so it
                // stands apart from the name below it.
                Text(
                    text = stringResource(R.string.guide),
                    color = AppTheme.colors.textSecondary,
                    fontWeight = FontWeight.SemiBold,
                    style = AppTheme.typography.body,
                )
                Text(
                    text = name,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body
                )
            }
            // model is typed Any? and handed to Coil unchanged; the null contentDescription leaves
            // the avatar unlabelled for accessibility services.
            AsyncImage(
                model = model,
                contentDescription = null,
                modifier = Modifier
                    .size(AppTheme.dimens.avatarSize)
                    .clip(CircleShape)
                    .border(AppTheme.dimens.borderThin, AppTheme.colors.divider, CircleShape),
                contentScale = ContentScale.Crop
            )
        }
        HorizontalDivider(color = AppTheme.colors.divider)
        // The bio sits below the second divider, outside the name row, with medium top padding.
        Text(
            text = guideBio,
            modifier = Modifier.padding(top = AppTheme.dimens.spacingMedium),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body
        )
    }
}
