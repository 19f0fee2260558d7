/*
 * Places the confirmation panel in a stepper screen and turns its callbacks into concrete actions.
 * The first button builds a CopyTextAction and the second a ShareTextAction, each created per
 * click with the current Context and the formatted text. The third button is a SendMessageAction
 * that copies title to the clipboard and shows messageText as a toast. onDone is wired both to the
 * stepper's back slot and to the panel's close icon.
 */
package app.feedback

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.telviren.ui.StepperWithTitle
import components.CloseOutlinedBackIcon
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppDimens

@Composable
fun FeedbackContent(
    generatedLink: String,
    onDone:()->Unit) {

    // This uses the same resource and argument as the panel's successMessage, so the clipboard
    // receives the text the other two buttons send.
    val title =stringResource(2131821151, generatedLink)



    val context = LocalContext.current
    val messageSender = LocalClipboardManager.current
    val messageText = stringResource(2131821159)

    StepperWithTitle(
        modifier = Modifier.fillMaxWidth(),
        onBack = {
            CloseOutlinedBackIcon(
                onClose = onDone
            )
        },
        content = { paddingValues ->

            Surface(
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding())
                    .padding(horizontal = LocalAppDimens.current.screenPadding),
                color = LocalAppColors.current.background
            ) {

                ConfirmationContent(
                    generatedLink = generatedLink,
                    callback = { text ->
                        CopyTextAction(context, text).invoke()
                    },
                    shareAction = { text ->
                        ShareTextAction(context, text).invoke()
                    },
                    extraAction = SendMessageAction(messageSender, title, context, messageText),
                    onClose = onDone
                )

            }

        }
    )


}
