/*
 * Composable lambda object that renders one of three tool screens, chosen by type, with the
 * captured host, modifier and view model.
 */
package app.rethink.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.quaravia.QuaraViaScreen
import app.cyvato.CyvaToScreen
import app.navigation.NavigationHost
import app.util.BaseViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.QuaraViaViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.CyvaToViewModel
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailScreen
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel

class RethinkToolScreenContent(
    val navigationHost: NavigationHost,
    val screenModifier: Modifier,
    val toolViewModel: BaseViewModel,
    val changedInt: Int,
    val type: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // 0 shows the rethink detail, 1 QuaraVia, and every other value CyvaTo; a view model of
        // the wrong class for the chosen type throws ClassCastException.
        when(type) {
            0 -> {
                // Flags come from the captured changedInt, not the changed argument; or 1 sets the
                // lowest bit, so 6 becomes 7, before updateChangedFlags.
                RethinkDetailScreen(navigationHost, screenModifier, toolViewModel as RethinkDetailViewModel, composer, updateChangedFlags(changedInt or 1))
            }
            1 -> {
                QuaraViaScreen(navigationHost, screenModifier, toolViewModel as QuaraViaViewModel, composer, updateChangedFlags(changedInt or 1))
            }
            else -> {
                CyvaToScreen(navigationHost, screenModifier, toolViewModel as CyvaToViewModel, composer, updateChangedFlags(changedInt or 1))
            }
        }
    }
}
