/*
 * Pop-up-to option that also removes the target destination itself from the back stack.
 */
package app.friends.signin

import androidx.navigation.PopUpToBuilder

class PopUpToInclusiveLambda(): (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder ) {
        popUpToBuilder.inclusive = true
    }

}
