/*
 * Builds an exit transition that fades out and shrinks the outgoing content at the same time, both
 * over 1000 ms, without reading the navigation scope.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.ui.graphics.TransformOrigin
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

// Transition of a screenComposable destination: 1000 ms transition combined with a scale to 0
class SpringFadeTransitionSpec(
    arity: Int,
) : Lambda<Any>(arity), Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any> {
    override fun invoke(args: AnimatedContentTransitionScope<NavBackStackEntry>): Any {
        // tween(1000) means 1000 ms with no delay and default easing, and fadeOut ends at alpha 0.
        val fade: ExitTransition = fadeOut(tween(1000))
        val scaleSpec: FiniteAnimationSpec<Float> = tween(1000)
        val transformOrigin: TransformOrigin = TransformOrigin.Center
        // The + merges both effects into one ExitTransition, and scaling to 0 about the centre
        // shrinks the content to nothing.
        return fade + scaleOut(scaleSpec, 0.0f, transformOrigin)
    }

    companion object {
        @JvmField
        val instance = SpringFadeTransitionSpec(1)
    }
}
