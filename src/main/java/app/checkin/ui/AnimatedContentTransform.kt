/*
 * Builds a cross-fade transition for animated content, where fade-in and fade-out both last 500 ms
 * and both start after a delay scaled by the step.
 */
package app.checkin.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

class AnimatedContentTransform(private val delayStep: Int) : (AnimatedContentTransitionScope<Any?>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Any?>): ContentTransform {
        // Each step adds 100 ms, so delayStep 3 holds both fades back by 300 ms.
        val delay = delayStep * 100
        return fadeIn(animationSpec = tween(durationMillis = 500, delayMillis = delay)) togetherWith
                fadeOut(animationSpec = tween(durationMillis = 500, delayMillis = delay))
    }
}
