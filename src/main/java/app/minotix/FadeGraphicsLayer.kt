/*
 * Turns a slice of animation progress into layer alpha as a graphicsLayer block: between
 * startFraction and endFraction, alpha rises from 0 to 1 for FadeIn and falls from 1 to 0 for
 * FadeOut.
 */
package app.minotix

import androidx.compose.ui.graphics.GraphicsLayerScope

class FadeGraphicsLayer(
    val startFraction: Float,
    val endFraction: Float,
    val progress: Float,
    val fadeDirection: FadeDirection
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // The fraction is clamped, so progress 0.99 on 0.98–1.0 gives 0.5.
        val fraction =  reverseLerpFraction(startFraction, endFraction, progress)

        graphicsLayer.alpha = when(fadeDirection){
            FadeDirection.FadeIn -> {
                fraction
            }
            FadeDirection.FadeOut -> {
                1-fraction
            }
        }

    }

}
