/*
 * Draws a rounded, gradient-filled card with a title row and a list of negative statements, each
 * shown as an italic faded lead-in above its value. StatementsContent reads typography, colours
 * and dimensions from composition locals, then builds a header row of title text and icon, a
 * weighted spacer, and one text pair per statement. The two top-level values set the shared font
 * size and the icon size used inside it.
 */
package burn

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cyvato.NegativeStatement
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography

/**
 * Font size applied to every Text in the card: the title, each lead-in and each negative value.
 */
val textColor = 21.sp

/**
 * Plain float turned into dp at the use site, where it sets the icon's width and height (44 dp).
 */
val gapSize = 44f

/**
 * The caller's modifier comes first in the chain, so any size it sets applies before the
 * background and inner padding.
 */
@Composable
fun StatementsContent(
    statements: List<NegativeStatement>,
    modifier: Modifier,
    contentDescription: String
) {
    val textStyle = LocalTypography.current
    val colors = LocalAppColorPalette.current
    val dimensions = LocalAppDimensions.current

    // The gradient background is clipped to the rounded shape before padding is added, so the
    // padding area is still painted.
    Column(
        modifier = modifier
            .background(
                brush = ToolTheme.BEST_SELF.brush,
                shape = RoundedCornerShape(dimensions.cornerRadius)
            )
            .padding(vertical = dimensions.spacingLarge, horizontal = dimensions.spacingSmall)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ifBlank means an empty or whitespace-only description, such as "  ", falls back to
            // the string resource.
            val title = contentDescription.ifBlank { stringResource(R.string.burn_negative_title) }

            // Title
            Text(
                text = title,
                color = colors.accentEnd,
                fontSize = textColor,
                fontWeight = FontWeight.SemiBold,
                style = textStyle.displaySmall
            )

            // A null content description leaves this icon out of accessibility; the title text
            // carries the meaning.
            Image(
                painter = painterResource(id = R.drawable.ic_burn_negative),
                contentDescription = null,
                modifier = Modifier.size(gapSize.dp)
            )
        }

        // Takes any leftover column height, so if the modifier makes the card taller than its
        // content, the statements sit at the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // Statements
        statements.forEachIndexed { index, statement ->
            // Lead-in text
            Text(
                text = statement.leadIn,
                color = colors.accentEnd.copy(alpha = 0.4f),
                fontSize = textColor,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.SemiBold,
                style = textStyle.displaySmall
            )

            // Extra-small gap between a statement's lead-in and its value.
            Spacer(modifier = Modifier.size(dimensions.spacingXSmall))

            // Negative value
            Text(
                text = statement.negativeValue,
                color = colors.accentEnd,
                fontSize = textColor,
                style = textStyle.displaySmall
            )

            // Gap between statements
            if (index < statements.size - 1) {
                // Gaps go only between statements: with three statements, gaps follow indices 0
                // and 1 but not 2; an empty list renders just the header and spacer.
                Spacer(modifier = Modifier.size(dimensions.spacingSmall))
            }
        }
    }
}
