/*
 * Animates a screen between a shared element's bounds and its own full size, driven by a progress
 * lambda. The offset block moves the layout position, and the graphics layer sets alpha, scale and
 * translation from the direction, the element's size and originalSize. Progress is only invoked
 * inside these lambdas, so a changing value is picked up during placement and drawing without
 * recomposing the caller.
 */
package app.util

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.IntOffset
import app.math.FloatMath
import org.lanmenia.telviren.util.SharedTransitionElement

fun Modifier.animateScreenTransition(
    sharedTransition: SharedTransitionElement,
    originalSize: Size,
    direction: AnimationDirection,
    progress: () -> Float
): Modifier = this
    .offset {
        // The offset only depends on isValid; the layer below is gated separately on isUndefined.
        if (sharedTransition.isValid) {
            val dstOffsetRounded = sharedTransition.intOffset()

            // Progress is read inside the offset block
            val currentProgress = progress()

            // Each axis is interpolated on its own between the element's rounded offset and zero.
            val x = FloatMath.lerpInt(
                currentProgress,
                dstOffsetRounded.x,
                0
            )
            val y = FloatMath.lerpInt(
                currentProgress,
                dstOffsetRounded.y,
                0
            )
            IntOffset(x, y)
        } else {
            IntOffset(0, 0)
        }
    }
    .graphicsLayer {
        // An undefined element leaves alpha, scale and translation at the layer defaults.
        if (!sharedTransition.isUndefined) {
            alpha = when (direction) {
                AnimationDirection.OPEN -> progress()
                AnimationDirection.CLOSE -> {
                    // Fade out during the first 40% of the progress, then stay hidden
                    val currentProgress = progress()
                    val allowProgress = 0.4f
                    // For example, progress 0.2 gives 0.5 and alpha 0.5; from 0.4 on the fraction
                    // is 1 and alpha is 0.
                    val proportionedFraction = if (currentProgress < allowProgress) {
                        (currentProgress / allowProgress)
                    } else {
                        1f
                    }
                    1 - proportionedFraction
                }
            }
            scaleX = FloatMath.lerp(
                when (direction) {
                    // OPEN passes the element-to-original width ratio and 1 to lerp; widths 100
                    // and 400 give 0.25 and 1.
                    AnimationDirection.OPEN -> sharedTransition.width / originalSize.width
                    AnimationDirection.CLOSE -> 1f
                },
                when (direction) {
                    AnimationDirection.OPEN -> 1f
                    AnimationDirection.CLOSE -> originalSize.width / sharedTransition.width
                },
                progress()
            )
            scaleY = FloatMath.lerp(
                when (direction) {
                    AnimationDirection.OPEN -> sharedTransition.height / originalSize.height
                    AnimationDirection.CLOSE -> 1f
                },
                when (direction) {
                    AnimationDirection.OPEN -> 1f
                    AnimationDirection.CLOSE -> originalSize.height / sharedTransition.height
                },
                progress()
            )
            translationX = when (direction) {
                // For example, an original and layer width of 400 at scale 0.25 gives -200 + 50 =
                // -150.
                AnimationDirection.OPEN -> -(originalSize.width / 2) + (size.width * scaleX / 2)
                // CLOSE shifts by half the gap between the scaled width and the element's width.
                AnimationDirection.CLOSE -> (size.width * scaleX - sharedTransition.width) / 2
            }
            translationY = when (direction) {
                AnimationDirection.OPEN -> -(originalSize.height / 2) + (size.height * scaleY / 2)
                AnimationDirection.CLOSE -> (size.height * scaleY - sharedTransition.height) / 2
            }
        }
    }
