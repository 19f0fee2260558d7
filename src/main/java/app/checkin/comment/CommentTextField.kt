package app.checkin.comment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import app.keyboard.KeyboardState
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * The note of a check-in being edited: a centred field in the upper part of the card (the lower part
 * while the keyboard is closed is left to the card), its cursor in the mood's colours.
 */
@Composable
fun CommentTextField(
    checkIn: CheckInAndDetails,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    keyboardState: KeyboardState,
    modifier: Modifier = Modifier,
) {
    Box(Modifier.fillMaxWidth().fillMaxHeight(if (keyboardState == KeyboardState.Opened) 0.45f else 0.6f)) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = LocalAppDimensions.current.contentPadding + LocalAppDimensions.current.extraPadding),
            textStyle = LocalTypography.current.bodyRegular.copy(
                color = LocalAppColorPalette.current.secondaryBg,
                textAlign = TextAlign.Center,
            ),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            cursorBrush = Brush.verticalGradient(checkIn.mood.moodCategory.colors),
        )
    }
}
