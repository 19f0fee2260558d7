/*
 * Emits two text buttons into the caller's column: an outlined, theme-filled button bound to
 * onPrimaryAction, then a plain one bound to onSecondaryAction, both labelled from string
 * resources.
 */
package app.checkin.comment

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.buttons.TextButton
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimens

@Composable
fun ColumnScope.CommentSheetLambda(onPrimaryAction: () -> Unit, onSecondaryAction: () -> Unit) {
    // Raw integer resource id for the primary button's label, resolved by stringResource below.
    val stringResourceId = 2131821996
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

    // Declared second, so the column places it below the primary button; it keeps the default
    // TextButton styling.
    TextButton(
        text = stringResource(id = 2131820764),
        onClick = onSecondaryAction,
    )
}
