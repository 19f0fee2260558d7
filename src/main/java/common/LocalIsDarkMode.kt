package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.DarkColorPalette
import app.theme.LocalAppColorPalette

/** Whether the screen is drawn with the dark palette (the app's default theme). */
object LocalIsDarkMode {
    val current: Boolean
        @Composable @ReadOnlyComposable
        get() = LocalAppColorPalette.current == DarkColorPalette
}
