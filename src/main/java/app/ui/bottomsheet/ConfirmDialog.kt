/*
 * Draws a confirmation panel as a centered column of a title, a divider, a tappable action button
 * and a separate cancel button. The title and action share rounded top and bottom corners, so they
 * read as one card split by the divider, while cancel stands apart in its own fully rounded box.
 * Clicks go straight to the caller's callbacks. The dialog holds no state and does not dismiss
 * itself.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import org.lanmenia.telviren.R

/**
 * onOkClick and onCancelClick come after modifier, so callers pass them by name or give
 * onCancelClick as a trailing lambda.
 */
@Composable
fun ConfirmDialog(
    title: String,
    buttonText: String,
    modifier: Modifier = Modifier,
    onOkClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding before background insets the card from the column edges, and padding after it
        // spaces the text inside the surface.
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = AppTheme.dimensions.spacingMedium)
                .background(
                    color = AppTheme.colors.surface,
                    shape = RoundedCornerShape(
                        topStart = AppTheme.dimensions.cornerRadius,
                        topEnd = AppTheme.dimensions.cornerRadius
                    )
                )
                .padding(AppTheme.dimensions.spacingMedium)
                .fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )
        // The divider's horizontal padding matches the title's outer inset, so the line spans only
        // the card width.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.spacingMedium),
            color = AppTheme.colors.divider
        )
        // clickable sits between background and the inner padding, so the tap area covers the
        // whole rounded bottom half and not just the text.
        Text(
            text = buttonText,
            modifier = Modifier
                .padding(horizontal = AppTheme.dimensions.spacingMedium)
                .background(
                    color = AppTheme.colors.surface,
                    shape = RoundedCornerShape(
                        bottomStart = AppTheme.dimensions.cornerRadius,
                        bottomEnd = AppTheme.dimensions.cornerRadius
                    )
                )
                .clickable(role = Role.Button, onClick = onOkClick)
                .padding(vertical = AppTheme.dimensions.spacingMedium)
                .fillMaxWidth(),
            color = AppTheme.colors.accent,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.button
        )
        // The cancel label comes from the app's string resources rather than a parameter, and its
        // vertical outer padding leaves a gap below the card.
        Text(
            text = stringResource(R.string.cancel),
            modifier = Modifier
                .padding(
                    horizontal = AppTheme.dimensions.spacingMedium,
                    vertical = AppTheme.dimensions.spacingMedium
                )
                .background(
                    color = AppTheme.colors.surface,
                    shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius)
                )
                .clickable(role = Role.Button, onClick = onCancelClick)
                .padding(vertical = AppTheme.dimensions.spacingSmall)
                .fillMaxWidth(),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.button
        )
    }
}
