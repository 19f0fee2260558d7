/*
 * Draws the bottom sheet content for a given FriendShareState, choosing one sheet per state
 * subtype and wiring its buttons to sharing, clipboard, messaging, browser and app callbacks. The
 * caller passes the screen's MainUiState for app-level actions and an onDismissRequest that closes
 * the sheet; many actions call it before or after their side effect. Context, clipboard and the
 * toast text are read during composition and captured by the click lambdas. Any state without a
 * branch, such as Idle, draws only the padded, coloured box.
 */
package app.bottomsheet

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import android.content.Intent
import android.net.Uri
import app.friends.FriendCodeSheet
import app.share.composeMessage
import app.share.openMessagingApp
import app.share.shareText
import app.sheets.IntroSheet
import app.sheets.JourneyStepSheet
import app.sheets.TermsPrivacySheet
import app.theme.LocalAppColorPalette
import app.ui.sheet.OptionsSheet
import app.ui.sheet.SheetOption
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.main.MainUiState

object BottomSheetHost {

    /**
     * Draws only the content for bottomSheetScreen; whether the sheet is shown at all is decided
     * by the caller.
     */
    @Composable
    fun showBottomSheet(
        uiState: MainUiState,
        bottomSheetScreen: FriendShareState,
        onDismissRequest: () -> Unit,
    ) {
        // CompositionLocal values can only be read during composition, so context and clipboard
        // are captured here for use inside the click lambdas below.
        val context = LocalContext.current
        val clipboardManager = LocalClipboardManager.current
        // The navigation bar padding keeps the sheet buttons above the system navigation bar, and
        // the palette background fills the area behind them.
        Box(
            modifier = Modifier
                .background(LocalAppColorPalette.current.background)
                .navigationBarsPadding(),
        ) {
            // stringResource is composable and cannot be called from click handlers, so the toast
            // text is resolved once here and reused by both copy actions.
            val title = stringResource(R.string.empty_content)
            // A JourneyStepState whose step is null still closes on continue but opens no video.
            when (bottomSheetScreen) {
                is FriendShareState.JourneyStepState ->
                    JourneyStepSheet(
                        bottomSheetScreen.step,
                        onDismissRequest = onDismissRequest,
                        onContinue = {
                            onDismissRequest()
                            bottomSheetScreen.step?.let { uiState.onWatchVideoClick(it.step) }
                        },
                    )

                is FriendShareState.FriendIntro ->
                    IntroSheet(
                        stringResource(R.string.invite_text),
                        bottomSheetScreen.generatedLink,
                        onContinue = {
                            // The intro carries the invitation; going on shares it.
                            onDismissRequest()
                            context.shareText(bottomSheetScreen.generatedLink)
                        },
                    )

                is FriendShareState.FriendCodeEntry ->
                    FriendCodeSheet(
                        bottomSheetScreen.friendCode,
                        { message: String -> context.shareText(message) },
                        { message: String -> context.composeMessage(message) },
                        {
                            // The raw friend code goes to the clipboard; unlike the copy option
                            // for a link, this neither closes the sheet nor opens another app.
                            clipboardManager.setText(AnnotatedString(bottomSheetScreen.friendCode))
                            Toast.makeText(context, title, Toast.LENGTH_SHORT).show()
                        },
                        { bottomSheetScreen.onOpenEnterCodeDialog() },
                        onDismissRequest,
                    )

                is FriendShareState.FriendShareLink -> {
                    val code: String? = null
                    // A missing link becomes an empty string, so the resource format calls below
                    // always get a String.
                    val link = bottomSheetScreen.generatedLink.orEmpty()
                    val linkText =
                        if (code != null) {
                            stringResource(R.string.friend_link_with_code, link, code)
                        } else {
                            stringResource(R.string.friend_link, link)
                        }
                    // The share message wraps the formatted link text, while the copy message
                    // below wraps only the raw link.
                    val shareMessage = stringResource(R.string.friend_share_message, linkText)
                    val copyMessage = stringResource(R.string.friend_copy_message, link)
                    OptionsSheet(
                        options = listOf(
                            SheetOption.Button(stringResource(R.string.friend_share_option)) {
                                onDismissRequest()
                                context.shareText(shareMessage)
                            },
                            SheetOption.Button(stringResource(R.string.friend_copy_option)) {
                                // The share is reported to uiState first, and the clipboard is
                                // filled before the messaging app opens, so the message is ready
                                // to paste there.
                                uiState.onShareFriendCode()
                                clipboardManager.setText(AnnotatedString(copyMessage))
                                context.openMessagingApp()
                                onDismissRequest()
                                Toast.makeText(context, title, Toast.LENGTH_SHORT).show()
                            },
                            SheetOption.Button(stringResource(R.string.friend_link_option)) {
                                // The sheet closes before the browser intent starts, so it stays
                                // closed whether or not an app handles the link.
                                onDismissRequest()
                                // No app for the link leaves the sheet closed and nothing opened.
                                runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
                            },
                            SheetOption.Cancel(stringResource(R.string.cancel), onDismissRequest),
                        ),
                    )
                }

                is FriendShareState.FriendShareMoodWithSingleFriend ->
                    OptionsSheet(
                        options = listOf(
                            SheetOption.Button(stringResource(R.string.friend_share_feeling_with, bottomSheetScreen.friend.name)) {
                                // The sheet closes first, then the check-in is sent for the one
                                // friend this state carries.
                                onDismissRequest()
                                bottomSheetScreen.onShareCheckIn(bottomSheetScreen.friend)
                            },
                            SheetOption.Cancel(stringResource(R.string.cancel), onDismissRequest),
                        ),
                    )

                is FriendShareState.TermsPrivacyModal ->
                    TermsPrivacySheet(
                        bottomSheetScreen.type,
                        bottomSheetScreen.link,
                        onAccept = {
                            // Acceptance is recorded before the sheet closes.
                            uiState.onTermsPrivacyAccepted(bottomSheetScreen.type)
                            onDismissRequest()
                        },
                    )

                // Nothing is shown for the idle sheet.
                else -> {}
            }
        }
    }
}
