/*
 * Reusable popUpTo block that marks the target destination as inclusive.
 */
package app.flow

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
