/*
 * Holds a composable lambda that shows one centered string resource in the theme's large display
 * style and the palette's accent end color.
 */
package app.quotes2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography as LocalAppTypography
import app.ui.modifier.withFraction
import org.lanmenia.telviren.R

/**
 * The content is stored as a value rather than a function, so callers can pass it along as
 * content; the modifier they supply gets withFraction(0.3f) appended.
 */
val faintTextContent:
    @Composable
    (modifier: Modifier) -> Unit = { modifier ->
  Text(
      text = stringResource(R.string.see_faint_text),
      modifier = modifier.withFraction(0.3f),
      style = LocalAppTypography.current.displayLarge,
      color = LocalAppColorPalette.current.accentEnd,
      textAlign = TextAlign.Center,
  )
}
