/*
 * Provides the body of the tool instruction modal: one icon-and-text row for each entry in a fixed
 * map from drawable to string resources.
 */
package app.quotes.nav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography

object ToolInstructionComposables {
    /**
     * Content for the tool instruction modal
     */
    val toolInstructionContent: @Composable ColumnScope.() -> Unit = {
        val instructionItems = mapOf(
            org.lanmenia.telviren.R.drawable.three_dots_cluster_icon to org.lanmenia.telviren.R.string.tip_save_quote,
            org.lanmenia.telviren.R.drawable.keep_unknown_icon to org.lanmenia.telviren.R.string.tip_delete_quote
        )

        for ((iconRes, textRes) in instructionItems) {
            // mapOf keeps insertion order, so rows appear as declared. The icons are the keys, so
            // two entries with the same icon would collapse into one. The map is built again on
            // each composition of this lambda.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no content description, so only the text beside it is announced.
                // Icon and text share the accentStart color.
                Icon(painter = painterResource(iconRes), contentDescription = null, tint = LocalAppColors.current.accentStart)
                Text(text = stringResource(textRes), color = LocalAppColors.current.accentStart, style = LocalAppTypography.current.bodyRegular)
            }
        }
    }
}
