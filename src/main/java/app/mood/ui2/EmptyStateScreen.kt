/*
 * Shows a centered column holding a subtitle and an outlined, clickable message. The click calls
 * show() on the state from rememberDialogState, and that same state object is handed to
 * ToolConfirmDialog after the column. Colors, dimensions and text styles all come from theme
 * composition locals.
 */
package app.mood.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.friendcode.dialog.rememberActionCallback as rememberDialogState
import app.rethink.detail.ConfirmDialog as ToolConfirmDialog
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalAppColorPalette as LocalMoodColors
import app.theme.LocalAppDimensions as LocalThemeDimens
import org.lanmenia.telviren.R

/**
 * In this file it serves as the corner radius of the outlined message.
 */
val ImageSizeDp = 36.dp

@Composable
fun Content(modifier: Modifier) {
    val context = LocalContext.current
    val dialogState = rememberDialogState()
    val colors = LocalMoodColors.current
    val dimens = LocalThemeDimens.current
    val typography = LocalAppTypography.current
    // The caller's modifier is chained after fillMaxWidth, so whatever it adds is applied inside
    // the full-width bounds.
    val emptyStateModifier = Modifier
        .fillMaxWidth()
        .then(modifier)

    Column(
        modifier = emptyStateModifier,
        verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.mood_meter_subtitle),
            color = colors.accent,
            style = typography.subtitle
        )

        // Rounded, outlined action that opens the dialog below
        val border = BorderStroke(dimens.borderWidthLarge, colors.accent)
        // Border and clickable come before padding, so both the outline and the touch area enclose
        // the padding. The vertical padding is the sum spacingSmall + spacingXSmall.
        Text(
            text = stringResource(R.string.mood_meter_empty_message),
            modifier = Modifier
                .border(border, RoundedCornerShape(ImageSizeDp))
                .clickable { dialogState.show() }
                .padding(
                    horizontal = dimens.spacingXLarge,
                    vertical = dimens.spacingSmall + dimens.spacingXSmall
                ),
            color = colors.content,
            style = typography.subtitle
        )
    }

    // This is called outside the Column, so the dialog is not laid out or spaced as one of the
    // column's children.
    ToolConfirmDialog(dialogState)
}
