/*
 * Copies messageText to the given clipboard as an AnnotatedString, then shows toastText in a long
 * Toast, so the toast always comes after the clipboard write.
 */
package app.feedback

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

class SendMessageAction(
    val messageSender: ClipboardManager,
    val messageText: String,
    val context: Context,
    val toastText: String
) : () -> Unit {

    override fun invoke() {
        messageSender.setText(
            AnnotatedString(messageText)
        )

        Toast.makeText(context, toastText, Toast.LENGTH_LONG).show()
    }

}
