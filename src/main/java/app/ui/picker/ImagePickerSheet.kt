package app.ui.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import org.lanmenia.telviren.R

/**
 * Where a picture comes from: [onSourceSelected] gets true for the camera and false for the
 * gallery; [onDismiss] closes without choosing. A [title] is shown above the choices when given;
 * [showRemove] is kept for callers that offer no removal (none does yet).
 */
@Composable
fun ImagePickerSheet(
    title: String?,
    showRemove: Boolean,
    onSourceSelected: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = LocalAppColorPalette.current
    val dimens = LocalAppDimensions.current
    val style = LocalTypography.current.bodyLarge
    Column(Modifier.fillMaxWidth().padding(vertical = dimens.verticalPadding)) {
        if (title != null) Text(title, Modifier.padding(dimens.horizontalPadding), color = colors.secondaryText, style = LocalTypography.current.titleMedium)
        Text(
            stringResource(R.string.take_photo),
            Modifier.fillMaxWidth().clickable { onSourceSelected(true) }.padding(dimens.horizontalPadding),
            color = colors.primaryText,
            style = style,
        )
        HorizontalDivider(color = colors.divider)
        Text(
            stringResource(R.string.choose_from_gallery),
            Modifier.fillMaxWidth().clickable { onSourceSelected(false) }.padding(dimens.horizontalPadding),
            color = colors.primaryText,
            style = style,
        )
        HorizontalDivider(color = colors.divider)
        Text(
            stringResource(R.string.cancel),
            Modifier.fillMaxWidth().clickable(onClick = onDismiss).padding(dimens.horizontalPadding),
            color = colors.secondaryText,
            style = style,
        )
    }
}
