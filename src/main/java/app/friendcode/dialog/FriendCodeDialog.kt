/*
 * Draws a friend-code dialog in Compose: a dimmed full-screen backdrop holding either a
 * six-character code entry form or, once the lookup has succeeded, a card for the found friend.
 * showFriendSection chooses between the two from friendState, so the caller drives the flow by
 * updating that Resource after onAddFriend receives the entered code. The entry form keeps its own
 * text state, trims and uppercases input, and draws one bordered box per character through
 * showCodeCharacter. The add button is enabled only for a complete code while no load is running.
 * The uiState callback runs on a backdrop tap or a cancel tap, and is also handed to the card.
 */
package app.friendcode.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import app.button.UiButton as DialogButton
import app.remote2.Resource
import kotlinx.coroutines.delay
import app.data.converter.Friend
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalTypography
import java.util.Locale
import org.lanmenia.telviren.R

/**
 * The space character, drawn in code boxes that have no character typed yet.
 */
val spaceChar: Char = " ".single()
/**
 * Wraps ImageCard in a Surface clipped to the theme's corner radius, passing the name, image path,
 * continue flag and both callbacks through.
 */
@Composable
fun showFriendCard(
    name: String,
    path: String,
    isContinue: Boolean,
    continueFunction: () -> Unit,
    uiState: UiState
) {
    Surface(
        modifier = Modifier.clip(RoundedCornerShape(LocalDimensions.current.cornerRadius))
    ) {
        ImageCard(name, path, uiState, 0, isContinue, continueFunction)
    }
}
@Composable
fun showFriendSection(
    code: String,
    isShow: Boolean,
    isContinue: Boolean,
    friendState: Resource<Friend>?,
    onAddFriend: (String) -> Unit,
    onConfirmAddFriend: () -> Unit,
    uiState: UiState
) {
    // Remembered so the same source survives recomposition; paired with a null indication so
    // tapping the backdrop shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Nothing is composed while hidden, so the entry form's remembered code text is dropped and
    // starts again from code the next time the dialog is shown.
    if (isShow == true) {
        // Dimmed backdrop; tapping it dismisses the dialog.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColors.current.scrim.copy(alpha = 0.4f), RectangleShape)
                .padding(horizontal = LocalDimensions.current.horizontalPadding)
                .clickable(interactionSource = interactionSource, indication = null, onClick = uiState),
            contentAlignment = Alignment.Center
        ) {
            // Only Success shows the friend card; null, Loading and Error all keep the entry form
            // visible so the status text can reflect the state.
            when (friendState) {
                is Resource.Success -> showFriendCard(friendState.data.name,friendState.data.imagePath, isContinue, onConfirmAddFriend, uiState)
                else -> showDialogBody(code, friendState, onAddFriend, uiState)

            }
        }
    }
}
@Composable
fun showDialogBody(code: String, friendState: Resource<Friend>?, addFriend: (String) -> Unit, uiState: UiState) {
    // Seeded from code only on first composition; later changes to the code argument do not
    // overwrite what the user typed.
    val codeState = remember{ mutableStateOf(code) }
    // For example, an Error with a null message falls back to the unknown-error string, while null
    // or any other state shows the enter-code prompt.
    val statusText = when (friendState) {
        is Resource.Loading -> stringResource(R.string.loading)
        is Resource.Error -> friendState.message ?: stringResource(R.string.unknown_error)
        else -> stringResource(R.string.friend_code_enter)
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Keyed on Unit, so this runs once each time the form enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Waits 200 ms before requesting focus on the code field.
        delay(200)
        focusRequester.requestFocus()
    }


    Surface(
        modifier = Modifier.clip(RoundedCornerShape(LocalDimensions.current.cornerRadius))
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = LocalDimensions.current.horizontalPadding,
                vertical = LocalDimensions.current.verticalPadding
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = statusText,
                modifier = Modifier.padding(bottom = LocalDimensions.current.sectionSpacing),
                color = LocalColors.current.text,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.title
            )
            BasicTextField(
                value = codeState.value,
                onValueChange = {
                    codeState.value = it.take(6).uppercase(Locale.ROOT)
                    if (it.length == 6) {
                        // When the typed text is exactly six characters long, the keyboard is
                        // hidden and focus cleared; the stored value is already cut to six
                        // characters and uppercased, so "ab12cd" is kept as "AB12CD".
                        keyboardController?.hide()
                        focusManager.clearFocus(false)
                    }
                },
                modifier = Modifier.focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Default),
                // The field itself is hidden; only one box per code character is drawn.
                decorationBox = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.codeSpacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        for (i in 0..5) {
                            // Always six boxes of equal weight; for example, "AB" shows A, B and
                            // four blank boxes, because getOrElse supplies spaceChar past the end.
                            showCodeCharacter( codeState.value.getOrElse(i) { spaceChar }, Modifier.weight(1f / 6, true))
                        }
                    }
                }
            )
            Row(
                modifier = Modifier
                    .padding(top = LocalDimensions.current.sectionSpacing),
            ) {
                // Cancel invokes the same uiState callback as a backdrop tap.
                DialogButton(stringResource(R.string.cancel), false, onClick = uiState)
                Spacer(Modifier.width(LocalDimensions.current.buttonSpacing))
                val addText = stringResource(R.string.add_friend)
                // For example, "AB12C" leaves the button disabled, and a six-character code stays
                // disabled while friendState is Loading.
                val isContinue = codeState.value.length == 6 && friendState !is Resource.Loading
                // Reads codeState when clicked, so the current text is submitted rather than the
                // value at composition time.
                val addFriendFunction: () -> Unit = { addFriend(codeState.value) }
                DialogButton(addText, true, enabled = isContinue, onClick = addFriendFunction)
            }
        }
    }

}
@Composable
fun showCodeCharacter(character: Char, modifier: Modifier) {
    val codeStyle = LocalTypography.current
    // Used as the width of the border stroke around each code box.
    val codeCharacterSize = LocalDimensions.current.borderWidth
    val border = BorderStroke(codeCharacterSize, LocalColors.current.text)
    // aspectRatio after the caller's weight makes each box square, with height equal to its share
    // of the row width.
    Box(
        modifier = modifier
            .border(border, RoundedCornerShape(LocalDimensions.current.codeCornerRadius))
            .aspectRatio(1f),
        contentAlignment = Alignment.Center
    ){
        Text(
            character.toString(),
            color = LocalColors.current.text,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = codeStyle.title
        )
    }
}
