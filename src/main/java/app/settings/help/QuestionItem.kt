/*
 * Draws one tappable FAQ entry: a caret icon and the question text laid out in a row. The whole
 * row handles the click, and the caller's modifier is applied after the click handling.
 */
package app.settings.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.share.clickableComposed
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import org.lanmenia.telviren.R

/**
 * This is the caret icon's size in dp, converted with .dp where the icon is drawn.
 */
val padding = 12f

@Composable
fun QuestionRow(question: String, modifier: Modifier, onClick: () -> Unit) {
    val sizes = AppDimensions.appDimensions.current
    val colors = LocalAppColorPalette.current
    val textStyles = AppTypography.LocalTypography.current

    // Click handling comes before the caller's modifier, so padding passed in (such as
    // contentPadding from FaqContent) sits inside the touch area. The remember(onClick) wrapper
    // stays the same lambda until onClick changes.
    val rowModifier = Modifier.clickableComposed(
        true,
        onClick = remember(onClick) { { onClick() } }
    ).then(modifier)

    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.spacedBy(sizes.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The null description marks the caret as decorative, and the text beside it carries the
        // meaning.
        Icon(
            painter = painterResource(id = R.drawable.ic_caret_right),
            contentDescription = null,
            modifier = Modifier.size(padding.dp),
            tint = colors.accentEnd
        )
        // weight(1f) gives the text the width left over after the icon and spacing, so a long
        // question wraps instead of pushing the icon aside.
        Text(
            text = question,
            style = textStyles.monoLabel,
            color = colors.accentEnd,
            modifier = Modifier.weight(1f),
        )
    }
}
