/*
 * Wraps a StatementsContent call with its three arguments captured, so it can be passed where a
 * no-argument composable is expected.
 */
package burn

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cyvato.NegativeStatement

class StatementsContentLambda(
    private val statements: List<NegativeStatement>,
    private val modifier: Modifier,
    private val contentDescription: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StatementsContent(statements = statements, modifier = modifier, contentDescription = contentDescription)
    }
}
