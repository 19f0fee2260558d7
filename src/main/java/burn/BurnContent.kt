/*
 * Draws the card's burn area inside a BoxWithConstraints. While the shared visibility flag is
 * true, a colored backdrop fades in over 600 ms. The statements are laid on top of it, in a region
 * sized to match that backdrop.
 */
package burn

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.cyvato.NegativeStatement

class BurnContent(
    private val visible: MutableState<Boolean>,
    private val statements: List<NegativeStatement>,
    private val contentDescription: String,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxWithConstraintsScope) {
        val canBurn = visible.value
        Crossfade(
            targetState = canBurn,
            animationSpec = tween(600),
            label = "Pink animation for improving card burning area"
        ) {
            QuaraViaCaption(boxScope)(it)
        }
        // Uses the same 51% height and 2.5% downward offset as QuaraViaCaption, so the statements
        // sit over the backdrop; with a maxHeight of 600 dp the offset is 15 dp.
        val modifier = Modifier
            .fillMaxWidth(0.66f)
            .fillMaxHeight(0.51f)
            .offset(y = with(boxScope) { maxHeight.times(0.025f) })
        StatementsContent(statements, modifier, contentDescription)
    }
}
