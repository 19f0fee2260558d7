/*
 * Renders the category pill in the quotes top area: a rounded, clickable row with its background
 * tinted from the colour state. Tapping it hands the category to QuoteClickHandler. While the
 * shared menu flag is true, the pill draws only its tinted, padded shape. Otherwise it shows the
 * category's display name and, when a category exists, a quote icon.
 */
package org.lanmenia.telviren.screens.home.tools.quotes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.quotes.nav.QuoteCategory
import org.lanmenia.telviren.R
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppDimens
import app.theme.LocalTypography

@Composable
fun QuoteContent(
    painterState: State<Color>,
    viewModel: QuotesUiState,
    category: QuoteCategory?,
    menuExpanded: MutableState<Boolean>
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        val dimens = LocalAppDimens.current
        // The spacer and pill are centred together as one group. With the spacer twice the side
        // spacing wide, the pill ends up one side spacing right of true centre.
        Spacer(Modifier.size(dimens.sideSpacing * 2))
        // The modifier order is deliberate. Clip comes before drawBehind, so the colour fill gets
        // rounded corners. It also comes before clickable, so the ripple stays inside the shape.
        // Padding comes last, so the padded area is tappable too. The drawer is remembered per
        // state object and reused across recompositions.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(dimens.cornerRadius))
                .drawBehind(remember(painterState) { PainterBehindDrawer(painterState) })
                .clickable(onClick = QuoteClickHandler(viewModel, category))
                .padding(horizontal = dimens.horizontalPadding, vertical = dimens.verticalPadding + dimens.spacing),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While the menu flag is set, the label and icon are skipped, but the padding still
            // gives the empty pill its size.
            if (menuExpanded.value == false) {
                val typography = LocalTypography.current
                // A null category yields an empty label, leaving just the padded background.
                Text(
                    text = category?.displayName ?: "",
                    color = LocalAppColors.current.textPrimary,
                    style = typography.monoCaseLabel
                )
                if (category != null) {
                    // The icon is decorative, so it has no content description. Its width is fixed
                    // to the theme icon size.
                    Icon(
                        painter = painterResource(R.drawable.round_format_quote_24),
                        contentDescription = null,
                        modifier = Modifier.width(dimens.iconSize)
                    )
                }
            }
        }
    }
}
