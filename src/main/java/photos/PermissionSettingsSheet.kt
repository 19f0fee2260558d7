package photos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.share.createAppSettingsIntent
import app.theme.AppTheme
import app.ui.bottomsheet.BottomSheetController
import app.ui.bottomsheet.BottomSheetHelper.BottomSheet
import org.lanmenia.telviren.R

/** Shown after the camera permission was denied: why it is needed, and a way to the app's system settings. */
@Composable
fun PermissionSettingsSheet(controller: BottomSheetController) {
    PermissionSettingsSheet(controller, R.string.camera_permission_message)
}

/** The permission-denied sheet with [message]; "go to settings" opens the app's system settings. */
@Composable
fun PermissionSettingsSheet(controller: BottomSheetController, message: Int) {
    val context = LocalContext.current
    BottomSheet(controller = controller) {
        Column(
            Modifier.fillMaxWidth().padding(AppTheme.dimensions.horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
        ) {
            Text(stringResource(message), color = AppTheme.colors.primaryText)
            TextButton(onClick = {
                controller.hide()
                context.startActivity(context.createAppSettingsIntent())
            }) { Text(stringResource(R.string.go_to_settings)) }
        }
    }
}
