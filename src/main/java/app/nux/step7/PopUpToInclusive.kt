/*
 * Makes a popUpTo operation inclusive, so the target destination is also removed.
 */
package app.nux.step7

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
