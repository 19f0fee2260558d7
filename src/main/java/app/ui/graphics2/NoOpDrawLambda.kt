/*
 * Draw block that draws nothing; GraphicsLayerImpl uses it as the starting drawBlock.
 */
package app.ui.graphics2

import h1.e_2

object NoOpDrawLambda : (e_2) -> Unit {
    override fun invoke(drawScope: e_2) {
        // Draws nothing
    }
}
