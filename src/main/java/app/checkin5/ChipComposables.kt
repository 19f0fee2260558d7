/*
 * Renders an editable tag chip: a single-line text field beside an icon button, on a rounded row
 * coloured from the app theme. Typing only changes local TextFieldValue state. The trimmed text
 * reaches the caller through onValueChange when the field loses focus after having held it, or
 * when the keyboard Done action fires. The button just forwards onClick.
 */
package app.checkin5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.ui.buttons.IconTextButton

@Composable
fun TagChip(
    tagName: String,
    modifier: Modifier,
    focusManager: FocusManager = LocalFocusManager.current,
    onClick: () -> Unit,
    onValueChange: (String) -> Unit,
) {
    // TextFieldValue controlla testo + posizione cursore
    var textState by remember(tagName) {
        // Keyed on tagName, so a new name from the caller rebuilds the state with the cursor after
        // the last character (for example "home" gives selection 4), while local edits survive
        // recomposition until then.
        mutableStateOf(TextFieldValue(tagName, selection = TextRange(tagName.length)))
    }

    // Records that the field has gained focus since the last commit, so the unfocused state
    // reported when the modifier is first attached does not trigger onValueChange.
    var focused by remember { mutableStateOf(false) }

    val bgColor = LocalAppColorPalette.current
    val dimen = LocalAppDimensions.current
    val typ = LocalAppTypography.current

    Row(
        modifier = modifier
            .background(
                bgColor.surfaceLight,
                RoundedCornerShape(dimen.commonSpacer)
            )
            .padding(
                horizontal = dimen.normalPadding,
                vertical = dimen.smallPadding,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the field take the width the button leaves; edits stay local here and
        // reach the caller only through the focus-loss and Done commit paths.
        BasicTextField(
            value = textState,
            onValueChange = { newValue ->
                textState = newValue
            },
            modifier = Modifier
                .weight(1f)
                .onFocusChanged {
                    if (it.isFocused) {
                        focused = true
                    }

                    // Commit the edited text once the field loses focus
                    if (focused && !it.isFocused) {
                        // Clearing the flag first also matters for onDone, which resets it before
                        // clearFocus, so the focus loss that follows does not commit the same text
                        // a second time.
                        focused = false
                        onValueChange(textState.text.trim())
                    }
                },
            textStyle = typ.subHeadline.copy(color = bgColor.textPrimary),
            keyboardOptions = KeyboardOptions(),
            keyboardActions = KeyboardActions(onDone = {
                focused = false
                onValueChange(textState.text.trim())
                focusManager.clearFocus()
            }),
            singleLine = true,
            maxLines = 1,
            cursorBrush = SolidColor(bgColor.textPrimary),
        )
        IconTextButton(
            // drawable resource id
            2131232257,
            Modifier.size(dimen.iconSize),
            onClick = onClick
        )
    }
}
