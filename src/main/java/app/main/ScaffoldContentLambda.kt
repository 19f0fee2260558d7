package app.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavHostController
import app.theme.LocalAppColorPalette as LocalAppColors
import org.lanmenia.telviren.screens.main.MainNavHost

/** The content of the main scaffold: the app's navigation host on the background colour. */
class ScaffoldContentLambda(
    val navController: NavHostController,
) {
    @Composable
    fun Content(innerPadding: PaddingValues) {
        // The background comes from LocalAppColors at composition time, so a theme change
        // recomposes this with the new color. The screens lay themselves out under the bar, so
        // innerPadding is not applied here.
        Surface(
            modifier = Modifier
                .background(LocalAppColors.current.background, RectangleShape)
                .fillMaxWidth()
                .navigationBarsPadding(),
        ) {
            MainNavHost(navController)
        }
    }
}
