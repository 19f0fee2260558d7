/*
 * Click action that gives haptic feedback and opens the system document picker for mimeTypes. If
 * launching throws, for example when no activity can handle the request, a short toast is shown
 * instead.
 */
package org.lanmenia.telviren.screens.settings.securitydata

import app.util.triggerHapticFeedback
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import org.lanmenia.telviren.R

private class OpenFilePickerAction(
    private val context: Context,
    private val enabled: Boolean,
    private val filePicker: ManagedActivityResultLauncher<Array<String>, Uri?>
) : () -> Unit {
    override fun invoke() {
        // enabled is passed to triggerHapticFeedback unchanged.
        triggerHapticFeedback(context, enabled)
        try {
            filePicker.launch(mimeTypes)
        } catch (e: Exception) {
            val message = context.getString(R.string.available_file_manager)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
