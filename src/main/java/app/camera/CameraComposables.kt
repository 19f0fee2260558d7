/*
 * Holds fixed composable lambdas for the camera UI: an empty slot, Save and Retake button labels
 * drawn in the monoCaseLabel style, and a preview instance.
 */
package app.camera

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R
import app.theme.LocalTypography

internal object CameraComposables {

    val emptyContent: @Composable () -> Unit = {}

    val primaryButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.save),
            style = LocalTypography.current.monoCaseLabel
        )
    }

    val secondaryButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.retake),
            style = LocalTypography.current.monoCaseLabel
        )
    }

    /**
     * Renders CustomCameraPreview with an empty Uri and no-op callbacks, so nothing it triggers
     * changes any state.
     */
    val previewContent: @Composable () -> Unit = {
        CustomCameraPreview(
            imageUri = Uri.EMPTY,
            onSave = {},
            onRetake = {},
            onRemoveImage = {},
            onClick = {}
        )
    }
}
