/*
 * Navigation options that pop up to the start route, including it.
 */
package app.screens.nav

import androidx.navigation.NavOptionsBuilder

internal object NavigateOptionsBlock : ((NavOptionsBuilder) -> Unit) {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(NavGraph.Start.route, PopUpToInclusive)
    }
}
