/*
 * Renders a rounded, single-line search field with a leading icon, a placeholder while the text is
 * empty, and a clear action while it is not. The text is not held here. The caller passes
 * searchValue and gets each edit back through onValueChange, including the empty string from the
 * clear action. Two effects manage focus. One clears focus whenever the shared search state
 * becomes Closed. The other requests focus once, shortly after the bar enters composition, if
 * focusable is true. Tapping the icon calls onDone.
 */
package app.telviren.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import org.lanmenia.telviren.R
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.util.SearchState
import app.util.rememberSearchState
import kotlinx.coroutines.delay

@Composable
fun SearchBar(
    searchValue: String,
    placeholder: String,
    modifier: Modifier,
    icon: Int,
    color: Color = LocalAppColorPalette.current.tertiary,
    focusable: Boolean = true,
    onDone: () -> Unit,
    onValueChange: (String) -> Unit
) {
    // The requester is remembered so that the same instance attached to the text field survives
    // recomposition.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // The state is read through a delegate, so each change to it restarts the effect keyed on it
    // below.
    val searchState by rememberSearchState()
    // Drop the focus once the search gets closed
    LaunchedEffect(searchState) {
        if (searchState == SearchState.Closed) {
            // With force set to false, a focused element that is capturing focus keeps it.
            focusManager.clearFocus(force = false)
        }
    }
    // Keyed on Unit, this runs once per entry into composition, so a later change to focusable
    // does not trigger it again.
    LaunchedEffect(Unit) {
        if (focusable) {
            // If the bar leaves composition during this 300 ms wait, the coroutine is cancelled
            // and focus is never requested.
            delay(300)
            focusRequester.requestFocus()
        }
    }
    Row(
        modifier = modifier
            .height(AppDimensions.current.searchHeight)
            .border(AppDimensions.current.borderWidth, LocalAppColorPalette.current.surfaceA, CircleShape)
            .fillMaxWidth()
            .clip(CircleShape),
        horizontalArrangement = Arrangement.spacedBy(AppDimensions.current.spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon tap is the only place here that calls onDone.
        AppIcon(icon = icon, tint = color, onClick = onDone)
        // The field is controlled: it always shows searchValue, so typed text only appears once
        // the caller feeds the new value back. No keyboardActions are given, so the Done key does
        // not call onDone.
        BasicTextField(
            value = searchValue,
            onValueChange = onValueChange,
            modifier = Modifier
                .focusRequester(focusRequester = focusRequester)
                .weight(1f),
            textStyle = LocalTypography.current.bodyRegular.copy(color = LocalAppColorPalette.current.textPrimary),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            singleLine = true,
            cursorBrush = SolidColor(LocalAppColorPalette.current.textPrimary),
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The placeholder shares the box with the inner field at the top start, so it
                    // shows beneath the cursor only while the value is empty.
                    if (searchValue.isEmpty()) {
                        Text(
                            text = placeholder,
                            style = LocalTypography.current.bodyRegular,
                            color = LocalAppColorPalette.current.tertiary
                        )
                    }
                    // innerTextField must be invoked inside decorationBox, or the editable text is
                    // neither drawn nor able to take input.
                    innerTextField()
                }
            }
        )
        // The clear action only appears for non-empty text. Tapping it sends an empty string
        // through onValueChange, which brings the placeholder back once the caller applies it.
        if (searchValue.isNotEmpty()) Text(
            text = stringResource(R.string.clear),
            modifier = Modifier
                .padding(end = AppDimensions.current.spacingMedium)
                .clickable(onClick = { onValueChange("") }),
            color = LocalAppColorPalette.current.tertiary,
            style = LocalTypography.current.monoLabel
        )
    }
}
