/*
 * Draws a modal alert dialog whose presence follows a controller's visible flow, with an optional
 * centred title, a body that is either custom content or the message text, and a single button
 * row. The confirm button and the optional negative button each run their own handler and then
 * onDismissRequest, through remembered OptionalThenAction and PairAction objects. showDialog never
 * changes controller.visible itself, so the dialog stays on screen until some callback hides the
 * controller.
 */
package app.friendcode.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalAppDimensions as appDimensions

@Composable
internal fun showDialog(
    controller: ActionCallback,
    modifier: Modifier = Modifier,
    dismissOnClickOutside: Boolean = false,
    message: String,
    description: (@Composable () -> Unit)?,
    negativeButtonText: String? = null,
    positiveButtonText: String? = null,
    title: String? = null,
    containerColor: Color = LocalAppColorPalette.current.surfaceB,
    onNegativeButtonClick: (() -> Unit)? = null,
    onPositiveButtonClick: (() -> Unit)? = null,
    onDismissRequest: () -> Unit
) {
    // Collected as Compose state, so each emission of the controller's visible flow recomposes
    // this function and adds or removes the dialog.
    val isVisible by controller.visible.collectAsState()

    if (isVisible) {
        // The caller's modifier gets a surfaceA background, while the container itself uses
        // containerColor, which defaults to surfaceB.
        val dialogModifier = modifier.background(LocalAppColorPalette.current.surfaceA)
        // When description is null the message is shown as centred secondary-coloured text; when
        // description is given, message is not displayed at all.
        val descriptionContent: @Composable () -> Unit = description ?: {
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                color = LocalAppColorPalette.current.secondary,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.bodyRegular
            )
        }
        // dismissButton is null, so both buttons live in the confirmButton slot. Outside taps
        // dismiss only if dismissOnClickOutside is true, while back presses keep the
        // DialogProperties default.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            modifier = dialogModifier,
            confirmButton = {
                // Both buttons share one row; the negative one is only shown when it has a handler
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = if (onNegativeButtonClick != null) Arrangement.SpaceBetween else Arrangement.Center
                ) {
                    // A null positiveButtonText falls back to a string resource, so the confirm
                    // button always has a label.
                    val confirmText = positiveButtonText ?: stringResource(2131820764)
                    // Keyed on both handlers, so the same combined action is reused across
                    // recompositions and rebuilt only when either handler changes. Clicking
                    // confirm calls onDismissRequest even if onPositiveButtonClick is null.
                    val onConfirm = remember(onPositiveButtonClick, onDismissRequest) {
                        OptionalThenAction(onPositiveButtonClick, onDismissRequest)
                    }
                    Text(
                        text = confirmText,
                        modifier = Modifier
                            .clickable(role = Role.Button, onClick = onConfirm)
                            .padding(appDimensions.current.buttonPadding),
                        color = LocalAppColorPalette.current.primaryText,
                        style = LocalAppTypography.current.bodyRegular
                    )
                    if (onNegativeButtonClick != null) {
                        // negativeButtonText alone does not show this button; without
                        // onNegativeButtonClick it is ignored. The button sits after the confirm
                        // text, to its right under SpaceBetween.
                        val negativeText = negativeButtonText ?: stringResource(2131820973)
                        // Runs the negative handler first and onDismissRequest second, remembered
                        // the same way as the confirm action.
                        val onNegative = remember(onNegativeButtonClick, onDismissRequest) {
                            PairAction(onNegativeButtonClick, onDismissRequest)
                        }
                        Text(
                            text = negativeText,
                            modifier = Modifier
                                .clickable(role = Role.Button, onClick = onNegative)
                                .padding(appDimensions.current.buttonPadding),
                            color = LocalAppColorPalette.current.primaryText,
                            style = LocalAppTypography.current.bodyRegular
                        )
                    }
                }
            },
            dismissButton = null,
            title = {
                if (title != null) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        color = LocalAppColorPalette.current.titleText,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = LocalAppTypography.current.bodyRegular
                    )
                }
            },
            text = { descriptionContent() },
            shape = RoundedCornerShape(appDimensions.current.cornerRadius),
            containerColor = containerColor,
            properties = DialogProperties(dismissOnClickOutside = dismissOnClickOutside)
        )
    }
}
