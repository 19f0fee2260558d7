/*
 * Emits the edit-comment sheet's two buttons into the caller's column: an outlined, theme-filled
 * cancel-labelled button bound to onPrimaryAction, then a plain save-labelled button bound to
 * onSecondaryAction.
 */
package app.checkin.comment

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.buttons.TextButton
import org.lanmenia.telviren.R
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimens

@Composable
fun ColumnScope.EditCommentSheetLambda(onPrimaryAction: () -> Unit, onSecondaryAction: () -> Unit) {
    val stringResourceId = R.string.edit_comment_cancel
    // The border reuses surfaceB, the same color as the fill set below, with the theme's border
    // width.
    val modifierOutline = Modifier.border(LocalDimens.current.borderWidth, LocalColors.current.surfaceB)
    val textButtonColors = ButtonDefaults.buttonColors(
        containerColor = LocalColors.current.surfaceB,
        contentColor = LocalColors.current.onSurface,
    )

    TextButton(
        text = stringResource(id = stringResourceId),
        onClick = onPrimaryAction,
        modifier = modifierOutline,
        colors = textButtonColors,
    )

    // Declared second, so it sits below the cancel button.
    TextButton(
        text = stringResource(id = R.string.edit_comment_save),
        onClick = onSecondaryAction,
    )
}
