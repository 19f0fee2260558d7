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
import app.friends.FriendCodeSheet
import app.friends.FriendConfirmationSheet
import app.bottomsheet.FriendShareState
import app.share.composeMessage
import app.share.openMessagingApp
import app.share.shareText
import app.sheets.IntroSheet
import app.sheets.JourneyStepSheet
import app.theme.LocalAppColorPalette
import app.ui.sheet.OptionsSheet
import app.ui.sheet.SheetOption
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.main.MainUiState

object BottomSheetHost {

    /**
     * Picks the sheet body for bottomSheetScreen. Most actions call onDismissRequest, but copying
     * the friend code leaves the sheet open.
     */
    @Composable
    fun showBottomSheet(
        uiState: MainUiState,
        bottomSheetScreen: BottomSheetScreen,
        onDismissRequest: () -> Unit,
    ) {
        // Context and clipboard are read during composition so the click lambdas below, which run
        // outside it, can use them.
        val context = LocalContext.current
        val clipboardManager = LocalClipboardManager.current
        // Background and navigation-bar padding apply to every branch, including the empty idle
        // case.
        Box(
            modifier = Modifier
                .background(LocalAppColorPalette.current.background)
                .navigationBarsPadding(),
        ) {
            // Resolved here because stringResource only works during composition; both copy
            // actions reuse it as their toast text.
            val title = stringResource(R.string.empty_content)
            when (bottomSheetScreen) {
                is BottomSheetScreen.JourneyStepState ->
                    JourneyStepSheet(
                        bottomSheetScreen.journeyStep,
                        onDismissRequest = onDismissRequest,
                        onContinue = {
                            onDismissRequest()
                            uiState.onJourneyStepSelected(bottomSheetScreen.journeyStep.step)
                        },
                    )

                is BottomSheetScreen.FriendIntro ->
                    IntroSheet(
                        stringResource(bottomSheetScreen.link.title),
                        bottomSheetScreen.details,
                        onContinue = {
                            uiState.onIntroConfirmed(bottomSheetScreen.link)
                            onDismissRequest()
                        },
                    )

                is BottomSheetScreen.FriendCodeEntry ->
                    FriendCodeSheet(
                        { message: String -> context.shareText(message) },
                        { message: String -> context.composeMessage(message) },
                        {
                            // Copies the bare friend code, not a composed message.
                            clipboardManager.setText(AnnotatedString(bottomSheetScreen.friendCode))
                            Toast.makeText(context, title, Toast.LENGTH_SHORT).show()
                        },
                        onDismissRequest,
                    )

                is BottomSheetScreen.FriendShareLink -> {
                    val code = bottomSheetScreen.code
                    val link = bottomSheetScreen.link
                    // The code is embedded only when present; a null code falls back to the
                    // link-only string.
                    val linkText =
                        if (code != null) {
                            stringResource(R.string.friend_link_with_code, link, code)
                        } else {
                            stringResource(R.string.friend_link, link)
                        }
                    val shareMessage = stringResource(R.string.friend_share_message, linkText)
                    // The copied text is built from the bare link, while the shared text uses
                    // linkText, so only sharing carries the code.
                    val copyMessage = stringResource(R.string.friend_copy_message, link)
                    OptionsSheet(
                        options = listOf(
                            SheetOption.Button(stringResource(R.string.friend_share_option)) {
                                onDismissRequest()
                                context.shareText(shareMessage)
                            },
                            SheetOption.Button(stringResource(R.string.friend_copy_option)) {
                                // Records the copy before the clipboard is filled and the
                                // messaging app opened; the sheet closes and the toast shows only
                                // after that.
                                uiState.onLinkCopied()
                                clipboardManager.setText(AnnotatedString(copyMessage))
                                context.openMessagingApp()
                                onDismissRequest()
                                Toast.makeText(context, title, Toast.LENGTH_SHORT).show()
                            },
                            SheetOption.Button(stringResource(R.string.friend_link_option)) {
                                onDismissRequest()
                                bottomSheetScreen.onLinkAction()
                            },
                            SheetOption.Cancel(stringResource(R.string.cancel), onDismissRequest),
                        ),
                    )
                }

                is BottomSheetScreen.FriendShareMoodWithSingleFriend ->
                    FriendShareState(
                        bottomSheetScreen.friend,
                        onDismissRequest,
                    )

                is BottomSheetScreen.FriendConfirmation ->
                    FriendConfirmationSheet(
                        bottomSheetScreen.item,
                        bottomSheetScreen.details,
                        {
                            // Dismissal comes first, so onConfirm runs with the sheet already
                            // asked to close.
                            onDismissRequest()
                            bottomSheetScreen.onConfirm(bottomSheetScreen.item)
                        },
                        onDismissRequest,
                        onDismissRequest,
                    )

                // Nothing is shown for the idle sheet.
                else -> {}
            }
        }
    }
}
