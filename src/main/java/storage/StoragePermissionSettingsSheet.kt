package storage

import androidx.compose.runtime.Composable
import app.ui.bottomsheet.BottomSheetController
import org.lanmenia.telviren.R
import photos.PermissionSettingsSheet

/** Shown after the storage permission (needed to export) was denied; leads to the app's system settings. */
@Composable
fun StoragePermissionSettingsSheet(controller: BottomSheetController) {
    PermissionSettingsSheet(controller, R.string.storage_permission_message)
}
