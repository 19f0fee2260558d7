/*
 * Shows a heading built from the friend code above a sheet of options. The share, message and
 * enter-code options call onDismiss first and then their own action. Copy calls onCopy alone,
 * without onDismiss, and Cancel calls only onDismiss.
 */
package app.friends

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.sheet.OptionsSheet
import app.ui.sheet.SheetOption
import org.lanmenia.telviren.R

/**
 * The user's friend code, with ways to pass it on: share it, send it in a message, copy it, or
 * enter a friend's code instead ([onEnterCode]).
 */
@Composable
fun FriendCodeSheet(
    friendCode: String,
    onShare: (String) -> Unit,
    onMessage: (String) -> Unit,
    onCopy: () -> Unit,
    onEnterCode: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The formatted string, with the code put into the resource's placeholder, is both the visible
    // heading and the exact text handed to onShare and onMessage, so changing the resource changes
    // what gets shared.
    val message = stringResource(R.string.friend_code_heading, friendCode)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalAppDimensions.current.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = message,
            style = LocalTypography.current.title,
            color = LocalAppColorPalette.current.text,
        )
        // The options appear in list order, with Cancel last.
        OptionsSheet(
            options = listOf(
                SheetOption.Button(stringResource(R.string.friend_code_share)) {
                    // onDismiss runs before onShare, so the sheet is already being closed when the
                    // share flow starts.
                    onDismiss()
                    onShare(message)
                },
                SheetOption.Button(stringResource(R.string.friend_code_message)) {
                    onDismiss()
                    onMessage(message)
                },
                SheetOption.Button(stringResource(R.string.friend_code_copy), onCopy),
                SheetOption.Button(stringResource(R.string.friend_code_enter)) {
                    // Entering a friend's code closes this sheet and hands off without passing any
                    // value; the code itself is not part of this call.
                    onDismiss()
                    onEnterCode()
                },
                SheetOption.Cancel(stringResource(R.string.cancel), onDismiss),
            ),
        )
    }
}
