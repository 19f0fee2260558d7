/*
 * Renders the quote editor's pager pages by index: page 0 shows a large opening quotation mark
 * over a centred quote field of up to five lines, and page 1 shows a single-line field. Each edit
 * goes first to the caller's change callback and then to the matching CreateQuoteUiState setter,
 * so both receive the new text. Both fields use PlaceholderContent, which shows a hint while their
 * text is empty.
 */
package app.quotes2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography as LocalAppTypography
import app.theme.scaledFontSize
import androidx.compose.ui.text.font.FontWeight

/**
 * Pager pages: page 0 edits the quote text, page 1 edits the second text field.
 */
@Composable
fun CreateQuotePage(
    page: Int,
    quoteFocusRequester: FocusRequester,
    text: String,
    onTextChange: (String) -> Unit,
    uiState: CreateQuoteUiState,
    authorFocusRequester: FocusRequester,
    authorField: TextFieldValue,
    onAuthorFieldChange: (TextFieldValue) -> Unit,
    author: String,
) {
        // Any page index other than 0 or 1 draws nothing.
        when (page) {
            0 -> {
                Column(Modifier.fillMaxWidth().fillMaxHeight(), horizontalAlignment = Alignment.CenterHorizontally) {

                // Opening quotation mark above the quote field
                val quoteStyle = LocalAppTypography.current.quote
                val quoteMarkFontSize = scaledFontSize(quoteMarkSize)
                // The quote mark and the quote field's text style both use this weight, so they
                // render alike.
                val fontWeight = FontWeight.SemiBold
                Text("\u201c", color = AccentColor, fontSize = quoteMarkFontSize, fontWeight = fontWeight, style = quoteStyle)

                val fieldModifier = Modifier.fillMaxWidth().focusRequester(quoteFocusRequester)
                val fieldStyle = LocalAppTypography.current.quote
                // The field holds a plain String. onValueChange calls onTextChange, then wraps the
                // same string in a new TextFieldValue for ContentChangeForwarder, which passes it
                // to onSetQuoteText. The placeholder state is remembered with text as its key, so
                // it is rebuilt on each change. Typing one character into the empty field hides
                // the hint on the next composition.
                BasicTextField(
                        value = text,
                        onValueChange = { onTextChange(it); ContentChangeForwarder(uiState)(TextFieldValue(it)) },
                        modifier = fieldModifier,
                        textStyle = fieldStyle.copy(color = LocalAppColorPalette.current.textPrimary, fontWeight = fontWeight, textAlign = TextAlign.Center),
                        maxLines = 5,
                        cursorBrush = SolidColor(LocalAppColorPalette.current.textPrimary),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                        decorationBox = { innerTextField -> PlaceholderContent(remember(text) { mutableStateOf(text) }, innerTextField) },
                )
                }
            }

            1 -> {
                Column(Modifier.fillMaxWidth().fillMaxHeight(), horizontalAlignment = Alignment.CenterHorizontally) {

                val focusModifier = Modifier.fillMaxWidth().focusRequester(authorFocusRequester)
                val value = authorField
                val inputStyle = LocalAppTypography.current.body
                val textColor = LocalAppColorPalette.current.textPrimary
                // Alignment follows the author parameter, not authorField. A blank author (empty
                // or only spaces) starts the text at the left, and any other value centres it.
                val style = inputStyle.copy(color = textColor, textAlign = if (author.isNotBlank()) TextAlign.Center else TextAlign.Start)
                val cursorBrush = SolidColor(LocalAppColorPalette.current.textPrimary)
                val keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words)
                // Each edit reaches onAuthorFieldChange with its full selection state, then
                // onSetAuthor with only the text, as TextStateUpdater also does. The placeholder
                // state is keyed on author, so the hint follows that parameter rather than
                // authorField.
                BasicTextField(value, { onAuthorFieldChange(it); uiState.onSetAuthor(it.annotatedString.text) }, focusModifier,
                        textStyle = style, keyboardOptions = keyboardOptions, singleLine = true, cursorBrush = cursorBrush,
                        decorationBox = { innerTextField -> PlaceholderContent(remember(author) { mutableStateOf(author) }, innerTextField) })
                }
            }

            else -> {
            }
        }
}

/** The size of the opening quotation mark. */
val quoteMarkSize = 80.sp
