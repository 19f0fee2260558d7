/*
 * Shows the formatText of the given AnalyzeDate as a single Text, styled with the captionMono
 * style from the current theme typography.
 */
package org.lanmenia.telviren.screens.home.analyze

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.data.converter.AnalyzeDate
import app.theme.AppTypography

@Composable
fun AnalyzeTopBarContent(content: AnalyzeDate) {
    val captionMono = AppTypography.LocalTypography.current.captionMono
    Text(
        text = content.formatText,
        style = captionMono
    )
}
