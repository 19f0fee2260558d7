package app.telviren.lambdas

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography as LocalAppTypography
import org.lanmenia.telviren.R

// Centered title revealed by the animation in SelectMood.
val selectorLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.select_a_mood),
        color = LocalAppColorPalette.current.accentStart,
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.displayMedium,
    )
}
