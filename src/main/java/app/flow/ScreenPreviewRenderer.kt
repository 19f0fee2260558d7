/*
 * Adapts one of three screen composables to the raw (Composer, Int) function shape. It forwards
 * the navigation controller and casts the view model to the type that screen expects. kind picks
 * both the screen and the cast, so vm must match it or the cast throws ClassCastException.
 */
package app.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.faq.FaqDetailScreen
import app.norvolix.NorvoLixRoute
import app.util.BaseViewModel
import org.lanmenia.telviren.screens.home.checkin.detail.moodarticleview.NorvoLixViewModel
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel
import org.lanmenia.telviren.screens.settings.help.detail.FAQDetailViewModel
import androidx.navigation.NavController

/**
 * kind picks the screen: 0 is ReflectWriteScreen, 1 is FaqDetailScreen, and any other value is
 * NorvoLixRoute.
 */
internal class ScreenPreviewRenderer(
    private val arg: NavController,
    private val vm: BaseViewModel,
    private val helper: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The incoming changed value is ignored; the flags are rebuilt from helper with bit 0
        // forced on before being passed through updateChangedFlags. For example, helper 0b100
        // becomes 0b101.
        val changed1 = updateChangedFlags(helper or 0b001)

        when (kind) {
            0 -> ReflectWriteScreen(
                arg = arg,
                vm = vm as ReflectWriteViewModel,
                composer = composer,
                changed = changed1,
            )

            1 -> FaqDetailScreen(
                arg = arg,
                vm = vm as FAQDetailViewModel,
                composer = composer,
                changed = changed1,
            )

            else -> NorvoLixRoute(
                arg = arg,
                vm = vm as NorvoLixViewModel,
                composer = composer,
                changed = changed1,
            )
        }
    }
}
