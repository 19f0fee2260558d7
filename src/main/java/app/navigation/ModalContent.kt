/*
 * Navigation content lambda that ignores its scope, back stack entry and changed flags and renders
 * PromptModal with the controller given at construction, passing null and a fixed 8.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.prompt.PromptModal

internal class ModalContent(private val navController: NavHostController) :
    (j0.U_2, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: j0.U_2, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        PromptModal(navController, null, composer, 8)
    }
}
