/*
 * Supplies AnimatedContent's transition for one list item, delaying its fade and slide in by its
 * position so the items appear one after another.
 */
package app.regulate

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/**
 * Staggered fade and slide in for items
 */
class AnimatedIndexTransition(private val index: Int) :
    (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    override fun invoke(animatedContent: AnimatedContentTransitionScope<Boolean>): ContentTransform {
        // The delay grows 100 ms per position: index 2 waits 200 ms, so its fade ends at 700 ms
        // and its slide at 450 ms.
        val delayStaggered = index * 100

        // Fade and slide in progressively based on index
        val enter =
            fadeIn(
                animationSpec = tween(durationMillis = 500, delayMillis = delayStaggered),
                initialAlpha = 0f,
            ) +
                animatedContent.slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(durationMillis = 250, delayMillis = delayStaggered),
                )
        val exit = fadeOut()
        // Enter and exit run together, and the exit fade has no delay.
        val newTransition = enter togetherWith exit
        return newTransition
    }
}
