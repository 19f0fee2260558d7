/*
 * Re-runs one of two delete screens from a saved Compose restart lambda, where screen 0 picks
 * DeleteGratefulMomentRoute and any other value picks DeleteDataScreen. The stored BaseViewModel
 * is cast to the type the chosen screen expects, so a mismatched pair throws ClassCastException
 * when the lambda is invoked.
 */
package ui.grateful.delete

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.delete.DeleteGratefulMomentViewModel
import org.lanmenia.telviren.screens.settings.deletedata.DeleteDataViewModel
import app.util.BaseViewModel
import androidx.navigation.NavController
import app.deletedata.DeleteDataScreen

internal class DeleteScreenLambda(
    val screen: Int,
    val navController: NavController,
    val changed: Int,
    val viewModel: BaseViewModel,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        // Both branches pass the saved flags with bit 1 forced on, so the screen recomposes
        // instead of skipping, and the incoming Int is ignored.
        when (screen) {
            0 -> DeleteGratefulMomentRoute(
                navController,
                viewModel as DeleteGratefulMomentViewModel,
                composer,
                updateChangedFlags(changed or 1),
            )
            else -> DeleteDataScreen(
                navController,
                viewModel as DeleteDataViewModel,
                composer,
                updateChangedFlags(changed or 1),
            )
        }
    }
}
