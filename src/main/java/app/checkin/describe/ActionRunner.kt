/*
 * Wraps a target and an argument as a no-argument action whose invoke casts both by kind and makes
 * the matching call.
 */
package app.checkin.describe

import android.net.Uri

class ActionRunner(
    private val target: Any,
    private val argument: Comparable<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Kind 0 treats target as a Uri handler; any other kind takes the toggle branch, and a
            // type mismatch throws ClassCastException.
            0 -> (target as (Uri) -> Unit).invoke(argument as Uri)
            else ->
                (target as org.lanmenia.telviren.screens.home.tools.search.ThemeSelectionToggle)
                    .toggle(argument as org.lanmenia.telviren.screens.home.tools.home.ToolTheme)
        }
    }
}
