/*
 * Stacks the fire and glow animations full size over the card, and draws nothing when burning is
 * off. The glow is emitted second, so it draws over the fire.
 */
package burn

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

class BurnFireLayers(
    private val firePainter: AsyncImagePainter,
    private val glowPainter: AsyncImagePainter
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(canBurn: Boolean) {
        if (canBurn) {
            val fireModifier = Modifier.fillMaxSize(1f)
            // Purely decorative, hence no content description, so accessibility services skip both
            // layers.
            Image(
                painter = firePainter,
                contentDescription = null,
                modifier = fireModifier,
                contentScale = ContentScale.Fit
            )
            val glowModifier = Modifier.fillMaxSize(1f)
            Image(
                painter = glowPainter,
                contentDescription = null,
                modifier = glowModifier
            )
        }
    }
}
