/*
 * Shows a prompt for adding a quote: a full-width image, a semibold title and a description are
 * stacked and centered horizontally, with a plus-icon button beneath them. No state is held here,
 * and a tap goes straight to onClickAddQuote. Padding, colors and text styles are read from the
 * theme composition locals, so they follow whichever theme provider wraps this composable.
 */
package app.quotes.nav

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.ui.components.AlignmentSpacer
import org.lanmenia.telviren.R

@Composable
fun AddQuoteButton(modifier: Modifier = Modifier, onClickAddQuote: () -> Unit) {
    // fillMaxSize makes the column take all the space it is given, so horizontal centering is
    // measured against the whole container rather than the widest child.
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painterResource(R.drawable.icon_flicker),
            null,
            modifier = Modifier.fillMaxWidth()
        )

        // Horizontal padding keeps the centered title off the container edges when it wraps onto
        // several lines.
        Text(
            text = stringResource(R.string.add_quote_button),
            modifier = Modifier.padding(horizontal = LocalAppDimensions.current.paddingSmall),
            color = LocalAppColors.current.primaryText,
            fontWeight = FontWeight.SemiBold,
            style = LocalAppTypography.current.monoLabel,
            textAlign = TextAlign.Center
        )

        // The same shared spacer is used twice, once between title and description and once
        // between description and button.
        AlignmentSpacer()
        Text(
            text = stringResource(R.string.add_quote_description),
            modifier = Modifier.padding(horizontal = LocalAppDimensions.current.paddingSmall),
            color = LocalAppColors.current.primaryText,
            style = LocalAppTypography.current.bodyRegular,
            textAlign = TextAlign.Center
        )
        AlignmentSpacer()

        // Only the height is fixed from the theme dimensions; the width follows the button's
        // content.
        Button(
            onClick = onClickAddQuote,
            modifier = Modifier.height(LocalAppDimensions.current.buttonHeight)
        ) {
            Icon(imageVector = Icons.Default.Add, contentDescription = null)
        }
    }
}
