package app.ui.graphics2

import B0.O0_2
import android.graphics.Matrix
import android.graphics.Outline
import f1.L_2
import f1.P_2
import f1.r0_2
import h1.e_2

interface GraphicsLayer {
    var scaleX: Float
    var scaleY: Float
    var alpha: Float
    var translationX: Float
    var translationY: Float
    var shadowElevation: Float
    var rotationX: Float
    var rotationY: Float
    var rotationZ: Float
    var cameraDistance: Float

    var topLeft: Long
    var size: Long
    var compositingStrategy: Int
    var renderEffect: r0_2?
    val matrix: Matrix

    val blendMode: Int

    /**
     * Defaults to true for implementations that do not override it.
     */
    val isValid: Boolean
        get() = true

    fun setPivotOffset(pivotOffset: Long)

    /**
     * GraphicsLayerImpl turns clipping off at construction. updateOutline enables it only while
     * the owner is visible.
     */
    fun setClip(clip: Boolean)

    fun draw(canvas: L_2)

    /**
     * Records the drawing commands of [graphicsLayerImpl] using the given density,
     * layout direction and [block].
     */
    fun record(density: U1.b_2, layoutDirection: U1.k, graphicsLayerImpl: GraphicsLayerImpl, block: O0_2)

    fun discard()

    /**
     * Sets the [outline] of this layer, or clears it when null, together with its packed [size].
     */
    fun setOutline(outline: Outline?, size: Long)

    /**
     * GraphicsLayerImpl.draw passes x and y taken from the upper and lower 32 bits of its packed
     * position.
     */
    fun setPosition(x: Int, y: Int, size: Long)

    companion object {
        val DEFAULT_DRAW: (e_2) -> Unit = { drawScope ->
            e_2.F1(drawScope, P_2.g, 0L, 0L, 0.0f, 0, 126)
        }
    }
}
