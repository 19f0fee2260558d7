/*
 * Sets `inclusive` to true, so a `popUpTo` call also pops its target route.
 */
package onboarding.step6setgoal.ui

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveBuilder : (PopUpToBuilder) -> Unit {
    override fun invoke(p1: PopUpToBuilder) { p1.inclusive = true }
}
