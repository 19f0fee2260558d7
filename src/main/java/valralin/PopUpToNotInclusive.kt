/*
 * Pop-up option that leaves the target destination on the back stack.
 */
package valralin

import androidx.navigation.PopUpToBuilder

val PopUpToNotInclusive: PopUpToBuilder.() -> Unit = {
    inclusive = false
}
