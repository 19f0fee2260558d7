/*
 * Shows a dialog, driven by the controller's visible flow, that asks for a delay typed as text and
 * hands it to onScheduleNotification as a Long. While visible is false nothing is composed, and
 * each time it turns true a launched effect clears the field and focuses it. Cancel or a dismiss
 * request calls controller.dismiss. The confirm action parses the text, shows a toast, calls the
 * callback and then dismisses, in that order.
 */
package screens.settings.developer

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.lanmenia.telviren.R
import app.friendcode.dialog.ActionCallback
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as LocalSpacing
import app.theme.LocalTypography
import app.share.clickableComposed as appClickable
import kotlinx.coroutines.delay

@Composable
fun OneShotWeeklyReviewNotificationDialog(
    controller: ActionCallback,
    modifier: Modifier = Modifier,
    onScheduleNotification: (Long) -> Unit,
) {
    // Collected with lifecycle awareness, so the value only updates while the host lifecycle is at
    // least started, and the dialog follows each value the controller emits.
    val visible by controller.visible.collectAsStateWithLifecycle()
    // Remembered above the early return, so typed text survives while the dialog is hidden; that
    // is why the effect below clears it on each showing.
    var millis by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val context = LocalContext.current

    // Returning here drops the effect and the dialog from composition, so the LaunchedEffect with
    // a Unit key runs again each time the dialog reappears rather than once per screen.
    if (!visible) return

    // Reset the input and focus the field shortly after the dialog is shown.
    LaunchedEffect(Unit) {
        delay(300)
        millis = ""
        // requestFocus throws if the requester is not yet attached to a composed node; runCatching
        // swallows that case if the text field still isn't in place after the wait.
        runCatching { focusRequester.requestFocus() }
    }

    AlertDialog(
        onDismissRequest = { controller.dismiss() },
        title = {
            Text(
                text = stringResource(R.string.notification_delay_title),
                style = LocalTypography.current.monoLabel,
                color = LocalAppColorPalette.current.primaryText,
            )
        },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
            ) {
                Text(
                    text = stringResource(R.string.notification_delay_label),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalAppColorPalette.current.secondaryText,
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.monoLabel,
                )
                // The Number keyboard type only chooses the keyboard layout and does not filter
                // what can reach millis, so the parsing on confirm must cope with any text.
                TextField(
                    value = millis,
                    onValueChange = { millis = it },
                    modifier = Modifier
                        .focusRequester(focusRequester),
                    textStyle = LocalTypography.current.monoLabel.copy(
                        color = LocalAppColorPalette.current.inputText,
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = LocalAppColorPalette.current.surfaceB,
                        unfocusedContainerColor = LocalAppColorPalette.current.surfaceB,
                        focusedIndicatorColor = LocalAppColorPalette.current.inputText,
                        unfocusedIndicatorColor = LocalAppColorPalette.current.inputText,
                    ),
                )
            }
        },
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = stringResource(R.string.cancel),
                    style = LocalTypography.current.monoLabel,
                    color = LocalAppColorPalette.current.primaryText,
                    modifier = Modifier
                        .appClickable(true) { controller.dismiss() },
                )
                Text(
                    text = stringResource(R.string.notification_delay_ok),
                    style = LocalTypography.current.monoLabel,
                    color = LocalAppColorPalette.current.primaryText,
                    modifier = Modifier
                        .appClickable(true) {
                            // Anything that isn't a whole Long becomes 0: "1500" gives 1500, while
                            // "", "1.5" or a value beyond the Long range give 0, so the callback
                            // always receives a number.
                            val delay = millis.toLongOrNull() ?: 0L
                            // The toast appears before scheduling and regardless of the parsed
                            // value, including 0.
                            Toast
                                .makeText(
                                    context,
                                    context.getString(R.string.notification_scheduled),
                                    Toast.LENGTH_SHORT
                                )
                                .show()
                            onScheduleNotification(delay)
                            controller.dismiss()
                        },
                )
            }
        },
        modifier = modifier,
        containerColor = LocalAppColorPalette.current.dialogSurface,
    )
}
