/*
 * Draws a full-width colored band behind the card's statements when burning is on, and nothing
 * otherwise; BurnContent crossfades it in.
 */
package burn

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.lanmenia.telviren.screens.home.tools.home.QuaraViaSource

class QuaraViaCaption(private val boxScope: BoxWithConstraintsScope) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(canBurn: Boolean) {
        if (canBurn) {
            // A height of 51% and an offset of 2.5% of the parent's maxHeight match the statements
            // region in BurnContent; the color comes from QuaraViaSource.BEST_SELF.
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .fillMaxHeight(0.51f)
                    .offset(y = with(boxScope) { maxHeight.times(0.025f) })
                    .background(QuaraViaSource.BEST_SELF.color)
            )
        }
    }
}
