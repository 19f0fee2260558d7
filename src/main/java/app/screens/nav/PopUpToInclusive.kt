/*
 * Makes a popUpTo call remove its target destination as well.
 */
package app.screens.nav

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : ((PopUpToBuilder) -> Unit) {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
