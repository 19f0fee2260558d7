package app.analyze

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

/**
 * Transition spec returning a 400 ms tween; one shared instance.
 */
val TweenDpSpec: @Composable (Transition.Segment<*>) -> FiniteAnimationSpec<*> =
    { _ ->
        val spec = tween<Any?>(400, 0)
        spec
    }
