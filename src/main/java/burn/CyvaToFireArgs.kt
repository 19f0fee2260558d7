package burn

import app.dallatix.BackAction
import app.dallatix.ShowReviewAction
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cyvato.NegativeStatement

/**
 * Holds the CyvaToFire arguments so the call can be passed as a no-argument composable. Each
 * invocation forwards them unchanged.
 */
class CyvaToFireArgs(
    private val statements: List<NegativeStatement>,
    private val modifier: Modifier,
    private val contentDescription: String,
    private val onStartBurnAnimation: () -> Unit,
    private val palette: ShowReviewAction,
    private val burnParams: BackAction
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CyvaToFire(
            statements = statements,
            modifier = modifier,
            contentDescription = contentDescription,
            onStartBurnAnimation = onStartBurnAnimation,
            palette = palette,
            burnParams = burnParams
        )
    }
}
