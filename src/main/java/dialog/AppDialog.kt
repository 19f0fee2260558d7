package dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import org.lanmenia.telviren.R

/** What the app-wide dialog says. */
data class AppDialogData(
    val title: String,
    val message: String,
)

/** Whether the app-wide dialog shows, and with what. */
data class AppDialogState(
    val isVisible: Boolean = false,
    val data: AppDialogData? = null,
)

/**
 * The app-wide dialog MainActivity hosts above every screen: shown while [isVisible] and there is
 * [data]; its button and a tap outside call [onDismiss].
 */
@Composable
fun AppDialog(isVisible: Boolean, data: AppDialogData?, onDismiss: () -> Unit) {
    if (!isVisible || data == null) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) }
        },
        title = { Text(data.title, style = LocalTypography.current.title) },
        text = { Text(data.message, style = LocalTypography.current.body) },
        containerColor = LocalAppColorPalette.current.background,
        titleContentColor = LocalAppColorPalette.current.text,
        textContentColor = LocalAppColorPalette.current.text,
    )
}
