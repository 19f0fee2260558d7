/*
 * Renders a single-line, pill-shaped reply field with a round send button, starting from the
 * caller's value with the cursor at its end. Edits stay in local TextFieldValue state; the
 * keyboard's Done action and the send icon both pass the current text to input, then reset the
 * field to value. When typingIndicator is true, focus is requested 300 ms after first composition,
 * and focus is cleared whenever the keyboard reports Closed.
 */
package app.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import keyboard.Keyboard
import keyboard.keyboardAsState
import kotlinx.coroutines.delay
import app.theme.DisabledColor
import app.theme.IconColor
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography

/**
 * Used as the width and height of the round send button.
 */
val minHeight = 30.dp

@Composable
fun ReplyBar(value: String, placeholder: String, bg: Modifier, typingIndicator: Boolean = true, input: (String) -> Unit) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardState by keyboardAsState()
    // Keyed on value, so a new value from the caller replaces any local edits; the cursor goes to
    // the end, e.g. "hi" gives a selection of 2..2.
    var selection by remember(value) {
        mutableStateOf(TextFieldValue(value, TextRange(value.length, value.length)))
    }
    // Drop focus from the text field once the keyboard has been closed
    LaunchedEffect(keyboardState) {
        // The effect restarts on every keyboard state change, so focus drops each time the state
        // becomes Closed.
        if (keyboardState == Keyboard.Closed) {
            focusManager.clearFocus()
        }
    }
    // Focus the text field shortly after the bar appears
    LaunchedEffect(Unit) {
        // Any Throwable from requestFocus is swallowed, so a failed focus request leaves the bar
        // unfocused without crashing.
        if (typingIndicator) {
            delay(300)
            try {
                focusRequester.requestFocus()
            } catch (_: Throwable) {
            }
        }
    }
    // The colour only reflects whether there is text; the icon stays clickable either way.
    val sendButtonColor = if (selection.text.isNotEmpty()) LocalAppColorPalette.current.textPrimary else DisabledColor
    Row(
        modifier = bg
            .height(LocalAppDimensions.current.textFieldHeight)
            .border(LocalAppDimensions.current.borderWidth, LocalAppColorPalette.current.textSecondary, CircleShape)
            .fillMaxWidth()
            .clip(CircleShape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Done and the send icon run the same two steps: report the text, then reset the field to
        // value rather than to an empty string.
        BasicTextField(
            value = selection,
            onValueChange = { selection = it },
            modifier = Modifier
                .focusRequester(focusRequester)
                .padding(start = LocalAppDimensions.current.spacingMedium)
                .weight(1f),
            textStyle = LocalAppTypography.current.body.copy(color = LocalAppColorPalette.current.textPrimary),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                input(selection.text)
                selection = TextFieldValue(value, TextRange(value.length, value.length))
            }),
            singleLine = true,
            cursorBrush = SolidColor(LocalAppColorPalette.current.textPrimary),
            decorationBox = { innerTextField ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The placeholder is drawn in the same Box beneath the inner field and only
                    // while the text is empty.
                    if (selection.text.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = LocalAppColorPalette.current.textSecondary,
                            style = LocalAppTypography.current.body
                        )
                    }
                    innerTextField()
                }
            }
        )
        // Starts from the caller's bg modifier, so whatever bg applies to the row also applies to
        // the send button.
        Box(
            modifier = bg
                .padding(end = LocalAppDimensions.current.spacingSmall)
                .size(minHeight)
                .clip(CircleShape)
                .background(sendButtonColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(2131232204),
                contentDescription = stringResource(2131821669),
                modifier = Modifier.clickable(role = Role.Button) {
                    // Resetting to the same value does not change the remember key, so only this
                    // assignment clears the typed text.
                    input(selection.text)
                    selection = TextFieldValue(value, TextRange(value.length, value.length))
                },
                tint = IconColor
            )
        }
    }
}
