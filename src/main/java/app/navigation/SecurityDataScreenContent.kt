/*
 * Destination content that renders SecurityDataScreen with the NavController captured at
 * construction, so every call to invoke uses that same controller; invoke's own parameters go
 * unused.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataScreen

class SecurityDataScreenContent(
    private val content: NavController
) {
    @Composable
    operator fun invoke(
        entry: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        SecurityDataScreen(content)
    }
}
